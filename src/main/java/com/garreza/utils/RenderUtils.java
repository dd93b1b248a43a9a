/*
 * Draws each editor frame. The background plane goes down first, then the container at renderId
 * with either the filter shader or the smooth shader. When flags set from the UI ask for it, the
 * frame is read back to save it or to become the renderer's next bitmap. renderOncreate must run
 * before renderImage, since it creates the list, the shaders and the background. initFbo appends a
 * container built from the renderer's current image and makes it the one shown.
 */
package com.garreza.utils;

import android.graphics.Bitmap;

import com.gl.core.BitmapUtils;
import com.gl.core.Mesh;
import com.gl.core.ShaderProgram;
import com.gl.core.Texture;
import com.gl.core.Vector2;
import com.calbetia.beautyplus.camera.EditorActivity;
import com.calbetia.beautyplus.camera.R;
import com.lannonia.ImageRender;
import com.lannonia.PhotoContainer;
import com.shader.FilterShaderProgram;
import com.shader.SimpleShaderProgram;
import com.utils.GLSurfaceViewImage;
import com.utils.LayoutUtils;

import java.util.ArrayList;

public class RenderUtils {
	ImageRender render;
	Texture backgroundTexture;
	Mesh backgroundMesh;
	public FilterShaderProgram camerShader;
	public ShaderProgram smoothShader;

	EditorActivity ctx;
	public  ArrayList<PhotoContainer> containerList;
	public  int renderId = 0;
	public boolean isCropImage = false;
	public boolean isRender = true;
	public boolean isImageSaved = false;
	public boolean isSmoothShader = false;
	boolean isImage = false;
	Vector2 factor;

	public RenderUtils(
			EditorActivity ctx,
			ImageRender render) {
		this.ctx = ctx;
		this.render = render;
	}
	public void renderOncreate(){
		camerShader = new SimpleShaderProgram(ctx);
		smoothShader = new ShaderProgram(false,ctx, "data/smooth");
		containerList = new ArrayList<PhotoContainer>();


		Bitmap bmp = BitmapUtils.decodeSampledBitmapFromResource(
				ctx, R.drawable.editor_bg, 500, 500);
		backgroundTexture = new Texture(bmp, true);
		// Window width over height. The plane is made 0.02 larger in each direction; for example,
		// 1080 by 1920 gives 0.5625, so the plane is 0.5825 by 1.02.
		float factorwHeight = (float)LayoutUtils.getWindowWidth()/LayoutUtils.getWindowHeight();
		backgroundMesh = Mesh.getPlane(new Vector2(factorwHeight+0.02f,1.02f), new float[] {
				1.0f, 1.0f, 1.0f, 1.0f }, 0);
		backgroundMesh.modelMatrix.setIdentity();
	}
	public void renderImage(){
		if(backgroundTexture!=null){
			render.shaderProgram.enableBlending();
			render.shaderProgram.begin();
			backgroundTexture.bind(render.shaderProgram.u_textureHandle);
			render.camera.updateMatrices(backgroundMesh.modelMatrix);
			backgroundMesh.render(render.shaderProgram, render.camera);
			render.shaderProgram.disableBlending();
			render.shaderProgram.end();
		}
		// With isRender false or an empty list, only the background is drawn.
		if (isRender) {
			if (containerList.size() > 0) {
				if (!isSmoothShader) {
					containerList.get(renderId).texRender(
							camerShader,
							render.camera);
				} else {
					containerList.get(renderId).texRender(
							smoothShader,
							render.camera);
				}
			}
		}
		// Both flags are one-shot, each cleared after a single capture in the frame that sees it.
		// Each reads the container at renderId, so the list must hold that index when either flag
		// is raised.
		if (isImageSaved) {
			GLSurfaceViewImage.tempSaveBitmap(ctx,render. width, render.height,containerList.get(renderId).texMesh,containerList.get(renderId).rotateCounter);
			isImageSaved = false;
		}
		if (isCropImage) {
			render.bmp = GLSurfaceViewImage.tempCropBitmap(ctx,render. width, render.height,containerList.get(renderId).texMesh,containerList.get(renderId).rotateCounter);
			render.setImag(render.bmp);
			isCropImage = false;
		}
	}
	/**
	 * Adds a container only when a bitmap is held, passing the current size as its index, then
	 * shows it. For example, with two containers the new one gets index 2 and renderId becomes 2.
	 */
	public void initFbo() {
		if (render.bmp != null) {
			containerList.add(new PhotoContainer(ctx, render.getImg(),containerList.size(),
					 render.width,  render.height));
			renderId = containerList.size() - 1;
		}
	}


}
