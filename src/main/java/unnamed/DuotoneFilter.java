/*
 * Recolors each camera frame on the GPU by blending two colors according to pixel brightness.
 * Colors are held as opaque color ints, set directly or through two 0–1 parameters, and pushed as
 * vec3 uniforms in onPreDraw. onCreate must look up the uniform locations before drawing, and
 * onDestroy resets them to -1.
 */
package unnamed;

import android.graphics.Color;
import android.opengl.GLES20;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

/**
 * A filter performing a color mapping onto shades of two colors.
 */
public class DuotoneFilter extends com.otaliastudios.cameraview.filter.BaseFilter implements com.otaliastudios.cameraview.filter.TwoParameterFilter {

	// Default values.
	private int firstColor = 0xFFFF00FF;
	private int secondColor = 0xFFFFFF00;

	// Color handles
	private int firstColorLocation = -1;
	/**
	 * -1 marks a location not yet looked up; onCreate fills both and onDestroy clears them.
	 */
	private int secondColorLocation = -1;

	public DuotoneFilter() { }

	@Override
	public void setParameter2(float secondColorProgress) {
		// Scales progress onto the 24-bit RGB range: 0.5 gives (int) 8388607.5 = 0x7FFFFF, which
		// is red 0x7F, green 0xFF and blue 0xFF.
		int color = (int) (secondColorProgress * 0xFFFFFF);
		setSecondColor(color);
	}

	@Override
	public void setParameter1(float firstColorProgress) {
		int color = (int) (firstColorProgress * 0xFFFFFF);
		setFirstColor(color);
	}

	@Override
	protected void onPreDraw(long timestampUs, @NonNull float[] mvpMatrix) {
		super.onPreDraw(timestampUs, mvpMatrix);

		// Channels are divided by 255 so the shader receives floats in 0–1.
		float[] firstRgb = new float[3];
		firstRgb[0] = (float) Color.red(firstColor) / 255;
		firstRgb[1] = (float) Color.green(firstColor) / 255;
		firstRgb[2] = (float) Color.blue(firstColor) / 255;

		float[] secondRgb = new float[3];
		secondRgb[0] = (float) Color.red(secondColor) / 255;
		secondRgb[1] = (float) Color.green(secondColor) / 255;
		secondRgb[2] = (float) Color.blue(secondColor) / 255;

		GLES20.glUniform3fv(firstColorLocation, 1, firstRgb, 0);
		GlChecks.checkError("glUniform3fv");
		GLES20.glUniform3fv(secondColorLocation, 1, secondRgb, 0);
		GlChecks.checkError("glUniform3fv");
	}

	@Override
	public float getParameter2() {
		int color = getSecondColor();

		// Alpha 0 leaves the bare 24-bit RGB value, so this inverts setParameter2; truncation in
		// the setter means the round trip can come back slightly lower.
		return  (Color.argb(0, Color.red(color), Color.green(color), Color.blue(color))) / (float) (0xFFFFFF);
	}

	@Override
	public float getParameter1() {
		int color = getFirstColor();
		return (Color.argb(0, Color.red(color), Color.green(color), Color.blue(color))) / (float) (0xFFFFFF);
	}

	@ColorInt
	public int getFirstColor() {
		return firstColor;
	}

	public void setFirstColor(@ColorInt int first) {
		int red = Color.red(first);
		int green = Color.green(first);
		int blue = Color.blue(first);
		// Color.rgb sets alpha to 255, so any alpha in the argument is dropped and stored colors
		// stay opaque.
		firstColor = Color.rgb(red, green, blue);
	}

	@ColorInt
	public int getSecondColor() {
		return secondColor;
	}

	public void setSecondColor(@ColorInt int second) {
		int red = Color.red(second);
		int green = Color.green(second);
		int blue = Color.blue(second);
		secondColor = Color.rgb(red, green, blue);
	}

	@Override
	public void onCreate(int program) {
		super.onCreate(program);

		// Look up the uniform locations.
		firstColorLocation = GLES20.glGetUniformLocation(program, "first");
		GlChecks.checkLocation(firstColorLocation, "first");
		secondColorLocation = GLES20.glGetUniformLocation(program, "second");
		GlChecks.checkLocation(secondColorLocation, "second");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		firstColorLocation = -1;
		secondColorLocation = -1;
	}

	@Override
	@NonNull
	public String getFragmentShader() {
		// Energy is the mean of r, g and b, so black maps to first and white to second; a pixel of
		// (0.3, 0.6, 0.9) gives energy about 0.6 and 0.4·first + 0.6·second, keeping the source
		// alpha.
		return "#extension GL_OES_EGL_image_external : require\n" +
				"precision mediump float;\n" +
				"uniform samplerExternalOES sTexture;\n" +
				"uniform vec3 first;\n" +
				"uniform vec3 second;\n" +
				"varying vec2 vTextureCoord;\n" +
				"void main() {\n" +
				"  vec4 color = texture2D(sTexture, vTextureCoord);\n" +
				"  float energy = (color.r + color.g + color.b) * 0.3333;\n" +
				"  vec3 new_color = (1.0 - energy) * first + energy * second;\n" +
				"  gl_FragColor = vec4(new_color.rgb, color.a);\n" +
				"}\n";
	}
}
