package com.branovan.hollysheep.vo;

import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Represents a texture atlas which includes several textures. When a new object of this class is created,
 * the positions of the textures are read from the *.atlas file and kept in memory,
 * and a BitmapTextureAtlas is created from the image with the same name and a png extension.
 */
public class ImageSheet {
	
	private BitmapTextureAtlas textureAtlas;
	
	private Map<String, TextureData> map = new HashMap<String, TextureData>();
	
	 /**
	 * Class to holding the values for the textures.
	 */
	class TextureData {
		int pX;
		int pY;
		int width;
		int height;
		TextureData(final int pPX, final int pPY, final int pWidth, final int pHeight)
		{
			this.pX = pPX;
			this.pY = pPY;
			this.width = pWidth;
			this.height = pHeight;
		}
	}	
	
	/**
	 * Creating a new object and create an atlas with the name of the string and a png extension. (It must exist)
	 * 
	 * @param pString name of the *.atlas file, which is fetched from the assets folder
	 * @param textureAtlasWidth width of the texture atlas
	 * @param textureAtlasHeight height of the texture atlas
	 */
	public ImageSheet(String pString, int textureAtlasWidth, int textureAtlasHeight) {
		
		final String filePath = pString.substring(0, pString.length() - ".atlas".length()) + ".png";		
		
		Log.i("TAG", filePath);
		
		try {

			InputStream stream = Constants.defaultResources.getAssets().open("gfx/" + pString);
			Scanner scanner = new Scanner(stream);			
			
			scanner.nextLine(); // we don't need header information
			
			while (scanner.hasNextLine() && scanner.hasNext()) {
				final String imageFileName = scanner.next();
				final int X = scanner.nextInt();
				final int Y = scanner.nextInt();
				final int width = scanner.nextInt();
				final int height = scanner.nextInt();

				map.put(imageFileName.toLowerCase(), new TextureData(X, Y, width, height));
				
				// The last entry may end the file without a line break.
				if (scanner.hasNextLine()) scanner.nextLine();
			}
			// closes the asset stream too
			scanner.close();
			
		} catch (FileNotFoundException e) {
			
			e.printStackTrace();
			
		} catch (IOException e) {
			
			e.printStackTrace();
			
		}
		
		textureAtlas = new BitmapTextureAtlas(textureAtlasWidth,
				textureAtlasHeight, TextureOptions.BILINEAR);
		
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(Constants.ASSETS_PLACEMENT);
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.textureAtlas, Constants.defaultContext, filePath, 0, 0);
		Constants.defaultEngine.getTextureManager().loadTexture(textureAtlas);
	}
	
	/**
	 * Getter for the texture atlas
	 * @return the texture atlas
	 */
	public ITexture getAtlas() {
		return this.textureAtlas;
	}
	
	/**
	 * Giving back a TextureRegion with a specific search word.
	 * 
	 * @param pFilename filename with a png extension by string
	 * @return the requested TextureRegion by the search word.
	 */
	public TextureRegion getTexture(String pFilename) {
		TextureData data = map.get(pFilename.toLowerCase());
		
		return new TextureRegion(this.textureAtlas, data.pX, data.pY, data.width, data.height);
	}
	
	/**
	 * Giving back a TiledTextureRegion with a specific search word.
	 * 
	 * @param pFilename filename with a png extension by string
	 * @param tileColumns number of tile columns
	 * @param tileRows number of tile rows
	 * @return the requested TiledTextureRegion by the search word.
	 */
	public TiledTextureRegion getTiledTexture(String pFilename, int tileColumns, int tileRows) {
		TextureData data = map.get(pFilename.toLowerCase());
		
		return new TiledTextureRegion(this.textureAtlas, data.pX, data.pY, data.width, data.height, tileColumns, tileRows);
	}
}
