package clean.booster.speed.memory.ads;

import android.content.Context;
import android.graphics.Bitmap;

import clean.booster.speed.memory.utility.AppUtils;

import com.facebook.ads.NativeAd;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.ref.WeakReference;

/**
 * Stored by Java serialization with no declared serialVersionUID. Changing the fields makes older
 * files fail to read, and readFromFile then returns null.
 */
public class AdCacheEntry implements Serializable
{
	public byte[] coverImage;
	public byte[] iconImage;
	public String title;
	public String body;
	public String callToAction;
	public long timestamp;
	
	public AdCacheEntry()
	{
	}
		
	/**
	 * Writes the passed entry, not necessarily this one, and replaces the private file each time.
	 * The timestamp is stamped just before writing, so it holds the write time.
	 */
	public void writeToFile(Context context, AdCacheEntry entry, String fileName)
	{
		FileOutputStream fos = null;
		ObjectOutputStream oos = null;
		
		entry.timestamp = System.currentTimeMillis();

		try
		{
			fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			oos = new ObjectOutputStream(fos);
			oos.writeObject(entry);
			oos.flush();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		catch(OutOfMemoryError ome)
		{
			ome.printStackTrace();
		}
		finally 
		{
			if(fos != null)
			{
				try{
					fos.close();
				}catch (IOException e) {
					e.printStackTrace();
				}
			}

			if(oos != null)
			{
				try {
					oos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}		
	}
	
	/**
	 * Returns null when the file is missing, unreadable or of another class. This instance is not
	 * touched.
	 */
	public AdCacheEntry readFromFile(Context context, String fileName)
	{
		FileInputStream fis = null;
		ObjectInputStream ois = null;
		AdCacheEntry entry = null;
		
		try 
		{
			fis = context.openFileInput(fileName);
			ois = new ObjectInputStream(fis);
			entry = (AdCacheEntry) ois.readObject();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		catch(OutOfMemoryError ome)
		{
			ome.printStackTrace();
		}
		finally 
		{
			if(fis != null)
			{
				try{
					fis.close();
				}catch (IOException e) {
					e.printStackTrace();
				}
			}

			if(ois != null)
			{
				try {
					ois.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		return entry;
		
	}
	
	/**
	 * Does nothing for a null ad. An image field is only overwritten when its bitmap is still
	 * cached; otherwise it keeps its earlier value.
	 */
	public void populateFrom(Context context, NativeAd nativeAd, String fileName)
	{
		if(nativeAd == null) return;
		
		NativeAd.Image adIconImage = nativeAd.getAdIcon();
		
		if(adIconImage != null)
		{
			WeakReference wrBitmap = AppUtils.getCachedBitmapRef(context, adIconImage.getUrl());
			
			if(wrBitmap != null)
			{
				Bitmap bitmap = (Bitmap) wrBitmap.get();
								
				if(bitmap != null)
				{
					iconImage = AppUtils.bitmapToBytes(bitmap);
				}
			}
		}
		
		NativeAd.Image adCoverImage = nativeAd.getAdCoverImage();
		
		if(adCoverImage != null)
		{
			WeakReference wrBitmap = AppUtils.getCachedBitmapRef(context, adCoverImage.getUrl());
			
			if(wrBitmap != null)
			{
				Bitmap bitmap = (Bitmap) wrBitmap.get();
								
				if(bitmap != null)
				{
					coverImage = AppUtils.bitmapToBytes(bitmap);
				}
			}
		}
		
		title = nativeAd.getAdTitle();
		body = nativeAd.getAdBody();
		callToAction = nativeAd.getAdCallToAction();
		
		// Saved under fileName, so each cache key has its own file.
		writeToFile(context, this, fileName);
	}
	
	/**
	 * The timestamp is kept, so a cleared entry still carries the time of its last write.
	 */
	public void clear()
	{
		coverImage = null;
		iconImage = null;
		body = null;
		title = null;
		callToAction = null;
	}
}
