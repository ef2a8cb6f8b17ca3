/*
 * resize is called with the drawable's size, so the gradient runs from y 0 to the full height.
 * Null positions spread the colours evenly, and CLAMP repeats the edge colours beyond the ends.
 */
package graphics;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

/**
 * A top-to-bottom linear gradient through the given colours, sized to the drawable.
 */
public final class GradientShaderFactory extends ShapeDrawable.ShaderFactory {
    private final int[] colors;

    public GradientShaderFactory(int[] colors) {
        this.colors = colors;
    }

    @Override
    public Shader resize(int width, int height) {
        return new LinearGradient(0f, 0f, 0f, height, colors, null, Shader.TileMode.CLAMP);
    }
}
