package com.branovan.hollysheep.vo;

import java.util.ArrayList;

import org.anddev.andengine.opengl.texture.ITexture;

/**
 * A class to handling the unloading of the textures.
 *
 */
public class TexturesUnloader {
	/** Contains a list of the textures which will be unloaded when a new scene is set. */
	public static ArrayList<ITexture> clearList = new ArrayList<ITexture>();
	/**
	 * Method to add the atlas of an image sheet to the clearList.
	 * 
	 * @param pImageSheet image sheet whose atlas gets added to the clearList and will be unloaded when the next scene will be set.
	 */
	public static void add(final ImageSheet pImageSheet) {
		add(pImageSheet.getAtlas());
	}
	
	/**
	 * Method to add a texture to the clearList after loading the texture in the memory.
	 * 
	 * @param pTexture new texture witch gets added to the clearList and will be unloaded when the next scene will be set.
	 */
	public static void add(final ITexture pTexture) {
		clearList.add(pTexture);
	}
	
	/**
	 * Unloads the textures which are added to clearList, and empties it.
	 * Called by the SceneManager before a new scene is set.
	 */
	public static void clear() {
		for (ITexture texture : clearList) {
			Constants.defaultEngine.getTextureManager().unloadTexture(texture);
		}
		clearList.clear();
	}
}
