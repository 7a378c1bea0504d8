/*
 * Makes a blurred ARGB_8888 copy of a bitmap with RenderScript's intrinsic Gaussian blur. Each
 * call creates its own RenderScript context and destroys it before returning.
 */
package app.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.renrilin.RenriLinMyApplication;

public final class ImageBlur
{
	public static Bitmap blur(Bitmap source)
	{
		Context context = RenriLinMyApplication.instance;

		int width = source.getWidth();
		int height = source.getHeight();
		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		RenderScript renderScript = RenderScript.create(context);
		ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
		Allocation inputAllocation = Allocation.createFromBitmap(renderScript, source);
		Allocation outputAllocation = Allocation.createFromBitmap(renderScript, output);
		// 25 is the largest radius ScriptIntrinsicBlur accepts, so a stronger blur needs repeated
		// calls.
		blurScript.setRadius(25.0F);
		blurScript.setInput(inputAllocation);
		blurScript.forEach(outputAllocation);
		outputAllocation.copyTo(output);
		// The pixels were already copied into output, so the returned bitmap stays valid after the
		// context is destroyed.
		renderScript.destroy();
		return output;
	}
}
