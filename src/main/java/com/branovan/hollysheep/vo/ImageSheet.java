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
		int x;
		int y;
		int width;
		int height;
		TextureData(final int pX, final int pY, final int pWidth, final int pHeight)
		{
			this.x = pX;
			this.y = pY;
			this.width = pWidth;
			this.height = pHeight;
		}
	}	
	
	/**
	 * Creating a new object and create an atlas with the name of the string and a png extension. (It must exist)
	 * 
	 * @param pAtlasName name of the *.atlas file, which is fetched from the assets folder
	 * @param textureAtlasWidth width of the texture atlas
	 * @param textureAtlasHeight height of the texture atlas
	 */
	public ImageSheet(String pAtlasName, int textureAtlasWidth, int textureAtlasHeight) {
		
		final String filePath = pAtlasName.substring(0, pAtlasName.length() - ".atlas".length()) + ".png";		
		
		Log.i("TAG", filePath);
		
		try {

			InputStream stream = Constants.defaultResources.getAssets().open(Constants.ASSETS_PLACEMENT + pAtlasName);
			Scanner scanner = new Scanner(stream);			
			
			scanner.nextLine(); // we don't need header information
			
			while (scanner.hasNextLine() && scanner.hasNext()) {
				final String imageFileName = scanner.next();
				final int x = scanner.nextInt();
				final int y = scanner.nextInt();
				final int width = scanner.nextInt();
				final int height = scanner.nextInt();

				map.put(imageFileName.toLowerCase(), new TextureData(x, y, width, height));
				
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
		
		return new TextureRegion(this.textureAtlas, data.x, data.y, data.width, data.height);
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
		
		return new TiledTextureRegion(this.textureAtlas, data.x, data.y, data.width, data.height, tileColumns, tileRows);
	}
}
