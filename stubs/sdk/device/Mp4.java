/*
 * Part of the phone's stand-in, shared by the media SDKs' stand-ins and the device: reads an MP4
 * file's duration (mvhd box), its video track's frame size (tkhd) and its overall bit rate from the
 * file itself, as a demuxer does. What cannot be read is 0.
 */
package device;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class Mp4 {

    public long duration;
    public int width;
    public int height;
    public int bitrate;

    /** A path, or a file:// address. */
    public static Mp4 read(String path) {
        Mp4 mp4 = new Mp4();
        try {
            ByteBuffer file = ByteBuffer.wrap(Files.readAllBytes(Paths.get(path.replaceFirst("^file://", ""))));
            mp4.boxes(file, 0, file.limit());
            mp4.bitrate = mp4.duration > 0 ? (int) (file.limit() * 8000L / mp4.duration) : 0;
        } catch (IOException | RuntimeException e) {
            // missing, or not an MP4
        }
        return mp4;
    }

    private void boxes(ByteBuffer file, int from, int to) {
        while (from + 8 <= to) {
            long size = file.getInt(from) & 0xffffffffL;
            int head = size == 1 ? 16 : 8;
            size = size == 1 ? file.getLong(from + 8) : size == 0 ? to - from : size;
            if (size < head || from + size > to) {
                return;
            }
            int end = (int) (from + size), body = from + head;
            String type = new String(file.array(), from + 4, 4, StandardCharsets.ISO_8859_1);
            if (type.equals("moov") || type.equals("trak")) {
                boxes(file, body, end);
            } else if (type.equals("mvhd")) {
                boolean v1 = file.get(body) == 1;
                long length = v1 ? file.getLong(body + 24) : file.getInt(body + 16) & 0xffffffffL;
                duration = length * 1000 / file.getInt(body + (v1 ? 20 : 12));
            } else if (type.equals("tkhd") && file.getInt(end - 8) != 0) {
                // 16.16 fixed point; a sound track has none
                width = file.getInt(end - 8) >>> 16;
                height = file.getInt(end - 4) >>> 16;
            }
            from = end;
        }
    }
}
