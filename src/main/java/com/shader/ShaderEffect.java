package com.shader;

import android.content.Context;

/**
 * The one mapping from effect grid position to filter, used by the camera and the editor.
 */
public class ShaderEffect {

	// shader of the image
	public static FilterShaderProgram changeShaderEffect(Context activity, FilterShaderProgram camerShader, int no) {
		// The current program is disposed first. Only positions 0 to 40 install a replacement.
		camerShader.dispose();
		
		switch (no) {
		case 0:
			camerShader = new SimpleShaderProgram(activity);
			break;
		case 1:
			camerShader = new BasicShaderProgram(activity);
			break;
		case 2:
			camerShader = new BlurShaderProgram(activity);
			break;
		case 3:
			camerShader = new ColorMatrixShaderProgram(activity, 1);
			break;
		case 4:
			camerShader = new ColorMatrixShaderProgram(activity, 2);
			break;
		case 5:
			camerShader = new ColorMatrixShaderProgram(activity, 3);
			break;
		case 6:
			camerShader = new ExposureShaderProgram(activity);
			break;
		case 7:
			camerShader = new GammaShaderProgram(activity);
			break;
		case 8:
			camerShader = new HightLightShadowShaderProgram(activity);
			break;
		case 9:
			camerShader = new LomShaderProgram(activity);
			break;
		case 10:
			camerShader = new OldishShaderProgram(activity);
			break;
		case 11:
			camerShader = new YellowFilterShaderProgram(activity);
			break;
		case 12:
			camerShader = new CyanFilterShaderProgram(activity);
			break;
		case 13:
			camerShader = new MagantaShaderProgram(activity);
			break;
		case 14:
			camerShader = new SaturationShaderProgram(activity);
			break;
		case 15:
			camerShader = new VingetteShaderProgram(activity);
			break;
		case 16:
			camerShader = new Xmin1ShaderProgram(activity);
			break;
		case 17:
			camerShader = new Xmin2ShaderProgram(activity);
			break;
		case 18:
			camerShader = new SwapGBRShaderProgram(activity);
			break;
		case 19:
			camerShader = new SwapGRBShaderProgram(activity);
			break;
		case 20:
			camerShader = new SwapRBGShaderProgram(activity);
			break;
		case 21:
			camerShader = new SwapBGRShaderProgram(activity);
			break;
		case 22:
			camerShader = new SkyBlueVingetteShaderProgram(activity);
			break;
		case 23:
			camerShader = new PinkVingetteShaderProgram(activity);
			break;
		case 24:
			camerShader = new OrangeVingetteShaderProgram(activity);
			break;
		case 25:
			camerShader = new BlueVingetteShaderProgram(activity);
			break;
		case 26:
			camerShader = new BrownShaderProgram(activity);
			break;
		case 27:
			camerShader = new RedVingetteShaderProgram(activity);
			break;
		case 28:
			camerShader = new CyanVingetteShaderProgram(activity);
			break;
		case 29:
			camerShader = new GrayVingetteShaderProgram(activity);
			break;
		case 30:
			camerShader = new RedOldishVingetteShaderProgram(activity);
			break;
		case 31:
			camerShader = new GreenVingetteShaderProgram(activity);
			break;
		case 32:
			camerShader = new DreamVisionShaderProgram(activity);
			break;
		case 33:
			camerShader = new PixellateShaderProgram(activity);
			break;
		case 34:
			camerShader = new EmbossShaderProgram(activity);
			break;
		case 35:
			camerShader = new NegativeShaderProgram(activity);
			break;
		case 36:
			camerShader = new XminDarkRedShaderProgram(activity);
			break;
		case 37:
			camerShader = new OrangeFilterShaderProgram(activity);
			break;
		case 38:
			camerShader = new GreyFilterShaderProgram(activity);
			break;
		case 39:
			camerShader = new PinkFilterShaderProgram(activity);
			break;
		case 40:
			camerShader = new HueShaderProgram(activity);
			break;
	
		default:
			break;
		}
		return camerShader;
	}
}
