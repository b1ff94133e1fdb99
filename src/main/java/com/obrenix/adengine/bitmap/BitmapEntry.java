/*
 * Holds the state for one url and scale pair: the decoded Bitmap, its known width and height, and
 * weakly referenced listeners to call when loading finishes. Width and height stay -1 until
 * setSize or setBitmap fills them, and hasSize reports that. The listener set is guarded by its
 * own monitor and the other fields by the entry's monitor, so notifying listeners does not hold
 * the entry lock.
 */
package com.obrenix.adengine.bitmap;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

class BitmapEntry {
	String url;
	float scale;
	/**
	 * -1 marks an unknown size; hasSize needs both width and height set.
	 */
	private int width = -1;
	private int height = -1;
	private HashSet<WeakReference<BitmapListener>> listeners;
	private Bitmap bitmap;

	BitmapEntry(String url , float scale)
	{
		listeners = new HashSet<WeakReference<BitmapListener>>();
		this.url = url;
		this.scale = scale;
	}

	public int countListeners()
	{
		synchronized (listeners)
		{
			// Rebuilds the set without cleared references, so listeners that were garbage
			// collected stop counting.
			Set<WeakReference<BitmapListener>> set = new HashSet<WeakReference<BitmapListener>>();
			for(WeakReference<BitmapListener> ref : listeners)
			{
				if(ref.get()!= null)
				{
					set.add(ref);
				}
			}
			listeners.clear();
			listeners.addAll(set);
			return listeners.size();
		}
	}
	

	public synchronized  void setSize(int w ,int h)
	{
		width = w;
		height = h;
	}
	
	public synchronized void setBitmap(Bitmap bitmap)
	{
		this.bitmap = bitmap;
		// A null bitmap leaves the previous size in place.
		if(bitmap!= null)
		{
			width = bitmap.getWidth();
			height = bitmap.getHeight();
		}
	}
	
	public synchronized void  recycle()
	{
		if(bitmap == null)
			return ;
		else
		{
			bitmap.recycle();
			// The size is kept after recycling, so hasSize stays true and the entry is not
			// measured again.
			bitmap = null;
		}
	}
	
	public void addListener(BitmapListener listener)
	{
		synchronized (listeners)
		{
			// Duplicates are checked by referent identity, because two WeakReference objects to
			// the same listener are not equal.
			for(WeakReference<BitmapListener> ref : listeners)
			{
				if(ref.get() == listener)
				{
					return ;
				}
			}
			listeners.add(new WeakReference<BitmapListener>(listener));
		}
	}
	
	public  void notifyListeners(boolean loaded)
	{
		synchronized (listeners) 
		{
			for(WeakReference<BitmapListener> ref : listeners)
			{
				BitmapListener l = ref.get();
				if(l!= null)
				{
					// Each callback runs while the listener set is locked.
					l.onBitmapLoaded(url,scale, loaded);
				}
			}
		}
	}
	
	public synchronized int getWidth()
	{
		return width;
	}
	
	public synchronized int getHeight()
	{
		return height;
	}
	
	public synchronized Bitmap getBitmap()
	{
		return bitmap;
	}
	
	public synchronized boolean hasSize()
	{
		return (width != -1 && height != -1);
	}
}
