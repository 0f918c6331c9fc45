/*
 * Holds process-wide static state and helpers for an ads-supported Android app. The helpers cover
 * bitmap downloads with a file cache, cycling numbered promo images ("p1", "p2"…) against a white
 * list kept in preferences, consent-aware ad requests, notification channel setup and a network
 * check. The consent path runs across classes: showConsentForm stores the callback and form here,
 * ConsentListener shows the form and writes consentStatus on close, and buildAdRequest then reads
 * that status together with npaEnabled. Every member is static, and only downloadBitmap is
 * synchronized.
 */
package ads;

import android.app.NotificationChannel;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;

import com.quanedor.jesus.application.AppData;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentStatus;
import com.quanedor.jesus.christ.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import consent.ConsentCallback;
import prefs.PreferenceStore;
import request.AdRequest;
import request.AdRequestBuilder;
import items.WallpaperItem;
import colors.ColorRgba;
import config.FrequencyConfig;
import notification.NotificationChannels;

public abstract class AppConfig {
	public static float scale = 1.0f;
    public static int loadCount = 0;
    public static int maxCacheSize = 100;
    public static final String CACHE_DIR = "/data/data/com.quanedor.jesus.christ/cache/";
    public static int fetchCount = 0;
    public static String lockScreenImage="p1";
    public static int clickCount  = 0;
    public static int impressionCount = 0;
    public static boolean cacheEnabled=true;
    public static int adFrequency = 1;
    public static FrequencyConfig frequencyConfig = new FrequencyConfig(1, 1, 1, 1, 3);
    public static int maxAttempts=3;
    public static int counter=0;
    public static int imageIndex=-1;
    public static int batchSize=2;
    public static boolean adShown=false;
    public static boolean enabledFlag;
    public static boolean fallingEnabled = true;
    public static ArrayList hotPackages = new ArrayList();
    public static final int thumbnailCount=8;
    public static ColorRgba accentColor = ColorRgba.DEFAULT;
    public static final int promoLimit = 5;
    public static boolean debugFlag = false;
    public static int promoIndex=-1;
    public static boolean privacyAccepted=false;
    public static String promoData = "";
    public static String pendingData = "";
    public static final float imageWidth = 480f;
    public static final String DATA_URL_KEY = "data_url";
    public static String dataUrl = "";
    public static final String PRIVACY_URL_KEY = "privacy_url";
    public static final String PROMO_DATA_URL_KEY = "promo_data_url";
    public static String promoUrl = "";
    public static String imageUrl = "";
    public static String bannerUrl = "";
    public static String wallpaperImage = "p1";
    /**
     * Counter behind the ids "p1", "p2"…; advancePromoImage increments it, saves it under
     * CURRENTPROMOIMAGE and resets it to 1 when the next file is missing.
     */
    public static int currentPromo = 1;
    public static int wallpaperIndex = -1;
    public static int selectedIndex = -1;
    public static boolean autoChangeEnabled=false;
    public static final String placeholder = "";
    public static int defaultIcon = R.drawable.star;
    public static int displayMode = 3;
    public static boolean isPremium = false;
    /**
     * Only its size is read in this class: nextPromoImage stops advancing once the numeric promo
     * id reaches it.
     */
    public static ArrayList backgroundList = new ArrayList<>();
    public static final long timeoutMillis = 80L;
    public static int autoChangeMinutes = 1;
    public static String lastPromoId = ""; 
    public static String lastPromoUrl = "";
    /**
     * Boxed flag unboxed by buildAdRequest; only together with consentStatus NON_PERSONALIZED does
     * it select the npa request.
     */
    public static Boolean npaEnabled = BooleanConstants.falseFlag;
    /**
     * Written by ConsentListener when the form closes without the flag set, and read by
     * buildAdRequest.
     */
    public static ConsentStatus consentStatus = ConsentStatus.UNKNOWN;
    public static boolean deviceControl=false;
    public static int promoCounter;
	public static boolean vibrationEnabled;
	public static boolean sensorEnabled;
    public static int maxPromoCount = 35;
    public static final String LIMIT_NATIVE_KEY = "limit_native_in_list";
    public static final String DEFAULT_DROP_KEY = "default_drop";
    /**
     * Filled once by the static block below with four drawable ids, boxed as Integer because
     * ItemList is a raw list.
     */
    public static final ItemList defaultIcons;
    /**
     * Both this and consentCallback are set by showConsentForm before load, so that
     * ConsentListener can show the form and notify the caller.
     */
    public static ConsentForm consentForm;
    public static ConsentCallback consentCallback;
    public static int frameIndex = -1;

    static {
        ItemList icons = new ItemList();
        icons.add(R.drawable.tim2);
        icons.add(R.drawable.snow);
        icons.add(R.drawable.star_rorate);
        icons.add(R.drawable.star);
        defaultIcons = icons;
    }
	
	/**
	 * Scales each 0–255 channel to 0–1 and forces alpha to 1, dropping the input alpha. Example:
	 * 0x80FF8000 gives red 255 → 1.0, green 128 → about 0.502, blue 0 → 0.0, alpha 1.0.
	 */
	public static ColorRgba toRgbaColor(int color) {
     int red = Color.red(color);
     int green = Color.green(color);
     int blue = Color.blue(color);
     return new ColorRgba(red / 255.0f, green / 255.0f, blue / 255.0f, 1f);
}
	
	/**
	 * Returns the disk copy at CACHE_DIR/name.png when it exists, without touching the network;
	 * otherwise it fetches url, decodes it and writes it back as lossless PNG. Synchronized so
	 * that concurrent calls cannot write the same cache file at once. On any failure it logs,
	 * deletes the cache file so a partial write is not served later, and returns whatever bitmap
	 * was decoded so far, possibly null.
	 */
	public static synchronized Bitmap downloadBitmap(String url, String name) {
		String fileName = name + ".png" ;
		Bitmap bitmap = null;
		try {
		   String filePath = CACHE_DIR+"/"+fileName; 		 
	       File file = new File(filePath);
	         // A cached file that no longer decodes yields null here rather than triggering a
	         // fresh download.
	         if (file.exists()) { return loadCachedBitmap(fileName); }
		  
		    java.net.URL mURL = new java.net.URL(url);
		    
			HttpURLConnection mConn = (HttpURLConnection)mURL.openConnection();
			
			mConn.setDoInput(true);
			mConn.setUseCaches(false);
			mConn.connect(); 
			try (InputStream is = mConn.getInputStream()) {
				bitmap = BitmapFactory.decodeStream(is); 
			} finally {
				// Disconnects in finally so the connection is released even when decoding throws.
				mConn.disconnect() ;
			}
			try (FileOutputStream out = new FileOutputStream(filePath)) {
				// If decodeStream returned null, this call throws, and the catch below removes the
				// file and returns null.
				bitmap.compress(Bitmap.CompressFormat.PNG,100,out);
				out.flush();
			}
			
			} catch (Exception e) {
				 e.printStackTrace(); 
				 File file = new File(CACHE_DIR+"/"+fileName);
				 
				 if (file.exists()){ file.delete(); 
				}
				
		}
        
		return bitmap;
		
	} 
	
	/**
	 * Expects the full file name including its extension, as downloadBitmap passes name plus
	 * ".png"; returns null when the file is absent or cannot be decoded.
	 */
	public static Bitmap loadCachedBitmap(String name) {
		try { 
			if (new File(CACHE_DIR + "/" + name).exists())
			{ 
				return BitmapFactory.decodeFile(CACHE_DIR +"/"+  name);
			}
		   
		} catch (Exception e) {
			  e.printStackTrace();
		}
		
		return null;
	}
	
	/**
	 * Creates dst, then copies src into it in 1 KB chunks until read returns -1; any exception is
	 * only printed, so callers get no signal of failure.
	 */
	public static void copyFile(String src, String dst) {
    try {
	    File file = new File(dst);
	    file.createNewFile(); 
	    
	    InputStream myInput = new FileInputStream(src);
	    OutputStream myOutput = new FileOutputStream(dst);
	
	    // transfer bytes from the inputfile to the outputfile
	    byte[] buffer = new byte[1024];
	    int length;
	    while ((length = myInput.read(buffer)) != -1) {
	        myOutput.write(buffer, 0, length);
	    }
	    // Close the streams
	    myInput.close();
	    myOutput.flush();
	    myOutput.close();
    } catch (Exception e) {
	    e.printStackTrace();
    }
}
	
	/**
	 * Builds a fresh list of eleven items in fixed display order on each call, so callers such as
	 * moveToFront reorder only their own copy.
	 */
	public static ArrayList createWallpaperItems() {
		
		    ArrayList<WallpaperItem> items = new ArrayList();
			
	    	WallpaperItem a=new WallpaperItem();
			a.title="Orchid";
			a.resId=R.drawable.flower_orchid;
		    items.add(a);
			
			a=new WallpaperItem();
			a.title="Lotus";
			a.resId=R.drawable.flower_lotus;
		    items.add(a);
			
			a=new WallpaperItem();
			a.title="Apricot blossom";
			a.resId=R.drawable.flower_apricot;
		    items.add(a);
			
			a=new WallpaperItem();
			a.title="Daisy";
			a.resId=R.drawable.flower_daisy;
		    items.add(a);
			a=new WallpaperItem();
			a.title="Sakura";
			a.resId=R.drawable.flower_sakura;
		    items.add(a);
			
			a=new WallpaperItem();
			a.title="Start";  
			a.resId=R.drawable.star;
		    items.add(a);
			
			a=new WallpaperItem();
			a.title="Heart";  
			a.resId=R.drawable.redtim;
		    items.add(a);
			
			a=new WallpaperItem();
			a.title="Snow"; 
			a.resId=R.drawable.snow; 
		    items.add(a);
			
			a=new WallpaperItem();
			a.title="Dynamic color Heart";   
			a.resId=R.drawable.tim2; 
		    items.add(a);
			
			a=new WallpaperItem();
			a.title="Leaf";   
			a.resId=R.drawable.leaf; 
		    items.add(a);
			
			a=new WallpaperItem();
			a.title="Christmas";   
			a.resId=R.drawable.bell; 
		    items.add(a);
			
			return items;
			
	}
	
	// Skips ids missing from the white list; falls back to "p1" when the list end is reached or the file is missing.
    public static String nextPromoImage(String promoId) {
        // Removes every "p" and parses the rest, so "p7" gives 7; a non-numeric id throws
        // NumberFormatException.
        int index = Integer.parseInt(promoId.replace("p", "").trim());
        int size = backgroundList.size();
        String fallback = "p1";
        // Stops at the end of backgroundList. Example: with 5 entries, "p5" returns "p1".
        if (index >= size) {
            return "p1";
        }
        index++;
        String nextId = "p" + index;
        File file = new File("/data/data/com.quanedor.jesus.christ/files/data/" + nextId);
        AppData.getInstance();
        // The white list is a comma-separated String, so this is a substring test. Each miss
        // recurses with the skipped id: with five entries and none of them listed, "p3" tries
        // "p4", then "p5", then stops at "p1".
        if (!AppData.getWhiteList().contains(nextId)) {
            return nextPromoImage(nextId);
        }
        // The file check applies only to the first white-listed id found; if that file is missing
        // the result is "p1" and no further ids are tried.
        return file.exists() ? nextId : fallback;
    }
	
    /**
     * Moves currentPromo to the next numbered file under files/data. When that file exists, it
     * saves the number and appends the id to WHITE_LIST if absent. For example, currentPromo 4
     * with p5 present returns "p5" and turns "p1,p2" into "p1,p2,p5". Otherwise it resets the
     * counter to 1, saves it and returns "p1".
     */
    public static String advancePromoImage() {
        AppData.getInstance();
        AppData.loadCurrentPromo();
        Log.d("lena debug", "privious  promo image " + currentPromo);
        currentPromo++;
        if (new File("/data/data/com.quanedor.jesus.christ/files/data/p" + currentPromo).exists()) {
            PreferenceStore.putInt("CURRENTPROMOIMAGE", currentPromo);
            AppData.getInstance();
            String promoWhiteList = AppData.getWhiteList();
            if (!promoWhiteList.contains("p" + currentPromo)) {
                String strPromo = promoWhiteList + ",p" + currentPromo;
                PreferenceStore.putString("WHITE_LIST", strPromo);
            }
            return "p" + currentPromo;
        }
        currentPromo = 1;
        PreferenceStore.putInt("CURRENTPROMOIMAGE", currentPromo);
        return "p1";
    }
    
    /**
     * Inclusive on both ends: with min 2 and max 5, random() is scaled into [0, 4), truncated to
     * 0–3 and shifted to 2–5.
     */
    public static int randomInRange(int minNumber, int maxNumber) {
		int result = (int)(Math.random() * ((maxNumber - minNumber) + 1)) + minNumber;
		return result;
		 
    }
	
 	/**
 	 * Returns true if Wi-Fi, or failing that mobile data, reports connected; other network types
 	 * are not checked. Any exception, such as a null NetworkInfo on a device lacking that type, is
 	 * logged and reported as false.
 	 */
 	public static boolean isNetworkAvailable(Context context) {
		try {
			ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if(  conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected()  )
			{
			return true;
			} else
			if( conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnected() ){
			return true;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	} 
    
    /**
     * Configures the channel through the NotificationChannels helpers, then sets the vibration
     * pattern. Android reads that array as alternating off and on durations in milliseconds,
     * starting with a 100 ms delay.
     */
    public static NotificationChannel createNotificationChannel() {
		NotificationChannel c = NotificationChannels.createChannel();
		NotificationChannels.setDescription(c);
		NotificationChannels.enableLights(c);
		NotificationChannels.setLightColor(c);
		NotificationChannels.enableVibration(c);
		NotificationChannels.setLockscreenVisibility(c);
		c.setVibrationPattern(new long[] { 100L, 200L, 300L, 400L, 500L, 400L, 300L, 200L, 400L });
		return c;
    }
    
    /**
     * Starts the asynchronous consent flow: the callback and form go into statics that
     * ConsentListener reads, and the listener shows the form once it has loaded. A malformed
     * dataUrl leaves the URL null, and that null is passed on to the builder.
     */
    public static void showConsentForm(Context context, ConsentCallback cb)
	{
		consentCallback = cb;
		URL privacyUrl = null;
		
		try {
			privacyUrl = new URL(dataUrl);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		
		ConsentForm.Builder builder = new ConsentForm.Builder(context, privacyUrl);
		
	    builder.withListener(new ConsentListener());
	    builder.withPersonalizedAdsOption();
	    builder.withNonPersonalizedAdsOption();
		// Assigned before load() so that onConsentFormLoaded finds it.
		consentForm = new ConsentForm(builder);
		try {
			// Only exceptions thrown here are caught; errors reported later arrive in
			// onConsentFormError.
			consentForm.load();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
    /**
     * Adds the npa=1 extra only when npaEnabled is true and the stored consent is
     * NON_PERSONALIZED; every other combination, including UNKNOWN, builds the plain request.
     */
    public static AdRequest buildAdRequest() {
		if(npaEnabled && consentStatus == ConsentStatus.NON_PERSONALIZED) {
		 Bundle b = new Bundle();
		 b.putString("npa", "1");
		 Log.d("lena debug", "Request npa ads");
		 AdRequestBuilder r = (AdRequestBuilder) new AdRequestBuilder(4).addExtrasBundle(b);
		  return new AdRequest(r);
		}
		Log.d("lena debug", "Request personalized ads");
		AdRequestBuilder r = new AdRequestBuilder(4);
		return new AdRequest(r);
	} 
	
	
	/**
	 * Moves the first item whose resId equals imageId to index 0, e.g. [A, B, C] with C's id
	 * becomes [C, A, B]; with no match the list is unchanged.
	 */
	public static void moveToFront(int imageId,ArrayList<WallpaperItem> items) {
		
		for (WallpaperItem item: items) {
		  try  {
		    if (item.resId!=imageId) {
		    	continue;
		    }
		        items.remove(item);
		        items.add(0, item);
		        // Breaking right after changing the list stops the for-each iterator from
		        // advancing over a modified list, which would throw
		        // ConcurrentModificationException.
		        break;
		  } 
		  catch (Exception e) {
			  e.printStackTrace();
		  }    
		}	
		
	}
}
