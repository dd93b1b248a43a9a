/*
 * Holds one photo as a textured plane and animates quarter-turn rotations of it. The constructor
 * uploads the bitmap as a texture and builds a plane mesh whose factor is the bitmap's normalized
 * width and height. Each rotation method is called repeatedly while its flag is set. Every step
 * advances the angle by 5 degrees and asks the editor to redraw, and the first step also swaps the
 * mesh between the editor's portrait and landscape values with a matching scale. At 90 degrees the
 * flag clears and the editor's draw callback is removed. texRender draws the mesh with either
 * shader type.
 */
package com.lannonia;

import android.graphics.Bitmap;

import com.gl.core.Camera;
import com.gl.core.Mesh;
import com.gl.core.ShaderProgram;
import com.gl.core.Texture;
import com.gl.core.Vector2;
import com.calbetia.beautyplus.camera.EditorActivity;
import com.shader.FilterShaderProgram;

public class PhotoContainer
{
	public Mesh texMesh;
	public Texture texture;
	public int touchId;
	public int meshOrientation;
	public int shaderFragementIndex = 0;
	public boolean plusNintyRotateAnimation = false,minusNintyRotateAnimation = false;
	public int rotateCounter = 0;
		float rotateFactorAnimation = 0;
	    float scalfactorAnimation=1;
	    boolean isScale=false;
	    float scaleValue[];
	    public Vector2 lastPosition = new Vector2();
	    EditorActivity ctx;
	    
	public PhotoContainer(EditorActivity ctx, Bitmap bitmap, int touchId, int width, int height)
	{
		// For example, a 400x300 bitmap normalizes to (0.8, 0.6), which keeps the aspect ratio for
		// the plane.
		Vector2 factor = new Vector2(bitmap.getWidth(), bitmap.getHeight());
		factor.nor();
		this.touchId = touchId;
		this.ctx = ctx;
		texture = new Texture(bitmap, false);
		texMesh = Mesh.getPlane(factor, new float[]{1, 1, 1, 1}, 0, width, height);
		texMesh.modelMatrix.setIdentity();
		texMesh.setFactor(factor);
		plusNintyRotateAnimation = false;
		minusNintyRotateAnimation = false;
		rotateFactorAnimation = 0;
		rotateCounter = 0;
		// Captured right after the model matrix is reset to identity, so it holds the starting
		// scale.
		scaleValue=texMesh.modelMatrix.getScale();
	}
	public void plusNintyRotateAnimation()
	{
		  if(!plusNintyRotateAnimation)
			  return;
		  // The angle steps through 0, 5, ... 85, so eighteen calls do work and the nineteenth,
		  // which sees 90, finishes the animation.
		  if(rotateFactorAnimation<90)
		  {
			  texMesh.rotate(rotateFactorAnimation, 0, 0, 1);
			  rotateFactorAnimation+=5;
			  // isScale makes the orientation swap and scaling happen once per animation; if
			  // meshOrientation matches neither value, no scale is applied but the flag is still
			  // set.
			  if(!isScale)
			  {
				  if(meshOrientation == ctx.isMeshPortrait )
				  {
					  texMesh.scale(ctx.decreaseScale, ctx.decreaseScale, 1);
					  meshOrientation = ctx.isMeshLandScape;
				  }else if(meshOrientation == ctx.isMeshLandScape)
				  {
					  // Scaling by the reciprocal undoes the portrait step: with decreaseScale
					  // 0.8, getOnePercentage gives 1.25, and 0.8 × 1.25 = 1.
					  float factor = getOnePercentage(ctx.decreaseScale);
					  texMesh.scale(factor, factor, 1);
					  meshOrientation = ctx.isMeshPortrait;
				  }
				  
				  isScale=true;
			  }
			  texMesh.rotate(-rotateFactorAnimation, 0, 0, 1);			
			  ctx.requestRender();
			
		
		  }else
		  {
			     plusNintyRotateAnimation=false;
			     rotateFactorAnimation=0;
			     isScale=false;
			     
				 // rotateCounter counts quarter turns and wraps from 3 back to 0, so it stays
				 // within 0..3.
				 if(rotateCounter == 3)
				 {
					 rotateCounter = 0;
				 }else
					 rotateCounter++;
				 // Removes pending posts of the editor's draw runnable, which ends the stepping.
				 ctx.drawHandler.removeCallbacks(ctx.drawRunnable);
				 ctx.requestRender();
		  }
	}
	
	/**
	 * Runs the same steps as plusNintyRotateAnimation with the rotation signs reversed, and it
	 * also increments the shared rotateCounter.
	 */
	public void minusNintyRotateAnimation()
	{		
		  if(!minusNintyRotateAnimation)
			  return;
		  if(rotateFactorAnimation < 90)
		  {
			  texMesh.rotate(-rotateFactorAnimation, 0, 0, 1);
			  rotateFactorAnimation += 5;
			  if(!isScale)
			  {
				  if(meshOrientation == ctx.isMeshPortrait)
				  {
					  texMesh.scale(ctx.decreaseScale, ctx.decreaseScale, 1);
					  meshOrientation = ctx.isMeshLandScape;
				  }else if(meshOrientation == ctx.isMeshLandScape)
				  {
					  float factor = getOnePercentage(ctx.decreaseScale);
					  texMesh.scale(factor, factor, 1);
					  meshOrientation = ctx.isMeshPortrait;
				  }
				  isScale=true;
				  
				  
			  }
			  texMesh.rotate(rotateFactorAnimation, 0, 0, 1);
			  ctx.requestRender();		  
		}else
		{
			minusNintyRotateAnimation = false;
			rotateFactorAnimation = 0;
			isScale = false;
			
			if(rotateCounter == 3)
			  {
				 rotateCounter = 0;
			}else
				rotateCounter++;
			ctx.drawHandler.removeCallbacks(ctx.drawRunnable);
			ctx.requestRender();			
		}
	}

	public void texRender(ShaderProgram shaderProgram, Camera camera)
	{
		// Blending is enabled before the bind and disabled after the render, so it is off for
		// later draws; updateMatrices receives the mesh's model matrix before render uses the
		// camera.
		shaderProgram.enableBlending();
		shaderProgram.begin();
		texture.bind(shaderProgram.u_textureHandle);
		camera.updateMatrices(texMesh.modelMatrix);
		
		texMesh.render(shaderProgram, camera);
		shaderProgram.disableBlending();
		shaderProgram.end();
	}
	/**
	 * Runs the identical sequence for a FilterShaderProgram, with the overload chosen by the
	 * argument's static type.
	 */
	public void texRender(FilterShaderProgram shaderProgram, Camera camera)
	{
		shaderProgram.enableBlending();
		shaderProgram.begin();
		texture.bind(shaderProgram.u_textureHandle);
		camera.updateMatrices(texMesh.modelMatrix);
		
		texMesh.render(shaderProgram, camera);
		shaderProgram.disableBlending();
		shaderProgram.end();
	}

	public float getOnePercentage(float value)
	{
		// Computes 1/value; for example, 100 / 0.8 = 125 and 125 / 100 = 1.25, and a value of 0
		// yields float Infinity.
		return 100f / value / 100f;
	}

}
