#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes onto the class path, res for linking) and links the app's
# resources with Debian's aapt into R sources and the resource APK that Robolectric loads.
# Called by Maven in generate-sources; the AARs were copied to target/aars/{main,test} before.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf $t/aar-res $t/generated-sources/r && mkdir -p $t/aar-res $t/generated-sources/r $t/classes $t/test-classes

unpack() { # aar, class dir
  local aar=$1 out=$2 name tmp
  name=$(basename "$aar" .aar); tmp=$t/aar-res/$name
  mkdir -p "$tmp" && unzip -qo "$aar" -d "$tmp"
  [ -f "$tmp/classes.jar" ] && unzip -qqo "$tmp/classes.jar" -d "$out" -x 'META-INF/*'
  # kotlinc finds top-level functions (viewModelScope) through the .kotlin_module files
  [ -f "$tmp/classes.jar" ] && { unzip -qqo "$tmp/classes.jar" 'META-INF/*.kotlin_module' -d "$out" 2>/dev/null || true; }
  for j in "$tmp"/libs/*.jar; do [ -f "$j" ] && unzip -qqo "$j" -d "$out" -x 'META-INF/*'; done
  if [ -d "$tmp/res" ] && [ -n "$(ls -A "$tmp/res")" ]; then
    # aapt 10 reads neither <id name=".."/> nor core's android:lStar attribute
    find "$tmp/res" -path '*values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g' \
      -e 's#<attr format="float" name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g' {} +
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "$tmp/AndroidManifest.xml" | head -1 >> $t/aar-res/packages
    echo "$tmp/res" >> $t/aar-res/dirs
  fi
}
: > $t/aar-res/packages; : > $t/aar-res/dirs
for a in $t/aars/main/*.aar; do unpack "$a" $t/classes; done
for a in $t/aars/test/*.aar; do [ -f "$t/aars/main/$(basename "$a")" ] || unpack "$a" $t/test-classes; done

args=(-S src/main/res)
while read -r d; do args+=(-S "$d"); done < $t/aar-res/dirs
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${args[@]}" -I $framework \
  --extra-packages "$(sort -u $t/aar-res/packages | paste -sd:)" \
  -J $t/generated-sources/r -F $t/resources.ap_

mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.lormero.forum
PROPS
