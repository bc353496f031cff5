/*
 * Explode samples the view's pixels into an Explosion record and starts a ValueAnimator. Each
 * frame stores the animated fraction in that record and invalidates, and onDraw computes every
 * particle's place, size and alpha from that fraction alone. The explosions list is shared by
 * explode, the animator callbacks and onDraw, so several explosions can overlap.
 */
package com.lormero.forum.activity.Forum.explosion;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Blows a view apart: its pixels become particles of their colours that fly out, fall and fade
 * over its window while the view itself is hidden. The field lays itself over the window on first
 * use; the view shows again when the explosion is over.
 */
public class ExplosionField extends View {

    private static final long DURATION = 450;
    private static final int GRID = 15;

    private final List<Explosion> explosions = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();

    private static class Explosion {
        /**
         * Each particle takes four floats starting at index i*4: start x and y in the field's
         * coordinates, then its travel in x and y over the whole animation.
         */
        final float[] particles = new float[GRID * GRID * 4]; // x, y, speed x, speed y
        final int[] colors = new int[GRID * GRID];
        float radius, gravity, fraction;
    }

    public ExplosionField(Context context) {
        super(context);
    }

    public void explode(final View view) {
        int w = view.getWidth(), h = view.getHeight();
        // Bitmap.createBitmap rejects a zero width or height.
        if (w == 0 || h == 0) {
            return;
        }
        ViewGroup root = (ViewGroup) view.getRootView();
        if (getParent() == null) {
            root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int[] at = new int[2], origin = new int[2];
        view.getLocationInWindow(at);
        root.getLocationInWindow(origin);
        final Explosion explosion = new Explosion();
        // For example, a 300 by 150 view gives radius 300 / 15 / 2 = 10 and gravity 450.
        explosion.radius = Math.max(w, h) / (float) GRID / 2;
        explosion.gravity = h * 3;
        for (int i = 0; i < GRID * GRID; i++) {
            // Samples sit at cell centres; for the 300 by 150 view, i = 16 is column 1, row 1, at
            // x = 1.5 * 300 / 15 = 30 and y = 1.5 * 150 / 15 = 15.
            float x = (i % GRID + 0.5f) * w / GRID, y = (i / GRID + 0.5f) * h / GRID;
            explosion.colors[i] = bitmap.getPixel((int) x, (int) y);
            // Subtracting the root's window position gives the field's own coordinates.
            explosion.particles[i * 4] = at[0] - origin[0] + x;
            explosion.particles[i * 4 + 1] = at[1] - origin[1] + y;
            // Horizontal travel is random in [-w, w) and vertical travel in (-1.5h, 0], so
            // particles start out upwards.
            explosion.particles[i * 4 + 2] = (random.nextFloat() - 0.5f) * 2 * w;
            explosion.particles[i * 4 + 3] = -random.nextFloat() * 1.5f * h;
        }
        bitmap.recycle();
        explosions.add(explosion);
        // Alpha 0 hides the view but keeps its space until the end listener sets it back to 1.
        view.setAlpha(0f);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(DURATION);
        animator.addUpdateListener(animation -> {
            explosion.fraction = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                explosions.remove(explosion);
                view.setAlpha(1f);
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Explosion e : explosions) {
            float f = e.fraction;
            for (int i = 0; i < e.colors.length; i++) {
                int color = e.colors[i];
                paint.setColor(color);
                paint.setAlpha((int) (Color.alpha(color) * (1 - f)));
                // Place is start + travel * f + gravity * f squared. With gravity 3h, at f = 1
                // each particle ends at least 1.5h below its start, fully transparent, at half its
                // radius.
                canvas.drawCircle(e.particles[i * 4] + e.particles[i * 4 + 2] * f,
                        e.particles[i * 4 + 1] + e.particles[i * 4 + 3] * f + e.gravity * f * f,
                        e.radius * (1 - f / 2), paint);
            }
        }
    }
}
