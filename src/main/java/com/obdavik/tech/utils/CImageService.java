/*
 * Adds ImageViews to linear and relative layouts and sizes images from the intrinsic dimensions of
 * their drawables. Drawables are looked up by resource name in the app's package. Each view gets
 * either the size the caller gives or one that keeps the drawable's aspect ratio.
 */
package com.obdavik.tech.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class CImageService
{
	/**
	 * getIdentifier returns 0 when no drawable of that name exists, so callers must check for 0.
	 */
	public static Integer getImageThumbId(Context context, String fileName)
	{		
		Integer id = context.getResources().getIdentifier(fileName, "drawable", context.getPackageName());
		
		return id;
	}
	
    public static ImageView addImageToLayout(Integer resourceId, int width, int height, int marginLeft, int marginTop, int marginRight, int marginBottom, LinearLayout layout)
    {
        ImageView imageView = new ImageView(layout.getContext());
        // The image is set as the view's background, so it is stretched to the layout size instead
        // of keeping its aspect ratio.
        imageView.setBackgroundResource(resourceId);
        
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        layoutParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        
        layout.addView(imageView, layoutParams);
        return imageView;
    }
    
    public static ImageView addImageToLayout(Integer resourceId, int width, int height, RelativeLayout layout, int layoutPlacingEnum, int marginLeft, int marginTop, int marginRight, int marginBottom)
    {
        ImageView imageView = new ImageView(layout.getContext());
        imageView.setBackgroundResource(resourceId);
        
        ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        ((RelativeLayout.LayoutParams) layoutParams).setMargins(marginLeft, marginTop, marginRight, marginBottom);
        
        // -1 means no placement rule; any other value is passed to addRule as a RelativeLayout
        // verb.
        if ( layoutPlacingEnum != -1)
        	((RelativeLayout.LayoutParams) layoutParams).addRule(layoutPlacingEnum);

        layout.addView(imageView, layoutParams);
        return imageView;
    }

    public static ImageView addImageWithWidthToLayout( Integer resourceId, int width, RelativeLayout layout, int marginLeft, int marginTop, int marginRight, int marginBottom, int layoutPlacingEnum, View anchoringView )
    {
        Context context = layout.getContext();
        // Example: a width of 200 on a 100 by 50 drawable gives a height of 100, so the image
        // keeps its proportions.
        int height = getScalledHeight(context, resourceId, width);
        ImageView imageView = new ImageView(layout.getContext());
        imageView.setBackgroundResource(resourceId);

        ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        ((RelativeLayout.LayoutParams) layoutParams).setMargins(marginLeft, marginTop, marginRight, marginBottom);
        
        if ( layoutPlacingEnum != -1)
        {
        	 // With an anchor the rule is placed relative to that view's id, so the anchor must
        	 // already have an id set.
        	 if ( anchoringView != null )
        		 ((RelativeLayout.LayoutParams) layoutParams).addRule(layoutPlacingEnum, anchoringView.getId());
        	 else
        		 ((RelativeLayout.LayoutParams) layoutParams).addRule(layoutPlacingEnum);
        }
     
        
        layout.addView(imageView, layoutParams);
        return imageView;
    }
    
	public static Integer getNumberIcon(Context context, int number)
	{
        // Only the digits 0 through 9 have icons. Any other number returns -1, which differs from
        // the 0 of a failed lookup. Example: 7 looks up "num_7".
        if ( number > 9 || number < 0 )
        	return -1;
        String thumbName = "num_" + number;
        Integer imageThumbId = getImageThumbId(context, thumbName);

        return imageThumbId;
	}

    public static int getScalledHeight( Context context, Integer sourceImageResourceId, int ScalledWidth )
    {
        Drawable sourceDrawable = context.getResources().getDrawable(sourceImageResourceId);
        // The float cast makes the multiplication and division happen in floating point; only the
        // final result is truncated to int.
        int height = (int)( (float)ScalledWidth * sourceDrawable.getIntrinsicHeight() / sourceDrawable.getIntrinsicWidth());
        return height;
    }
    
	public static int getScalledWidth(Context context, Integer sourceImageResourceId, int ScalledHeight)
    {
        Drawable sourceDrawable = context.getResources().getDrawable(sourceImageResourceId);
        int width = (int)( (float)ScalledHeight * sourceDrawable.getIntrinsicWidth() / sourceDrawable.getIntrinsicHeight());
        return width;
    }
    

    public static int getImageWidthOnBackground(Context context, Integer sourceImageResourceId, Integer backgroundImageResourceId, int height )
    {
        Drawable soureDrawable = context.getResources().getDrawable(sourceImageResourceId);
        Drawable backgroundDrawable = context.getResources().getDrawable(backgroundImageResourceId);
        int sourceWidth = soureDrawable.getIntrinsicWidth();
        int backWidth = backgroundDrawable.getIntrinsicWidth();
        // This is integer arithmetic, truncated after the division. A source 50 pixels wide on a
        // background 200 pixels wide, with height 400, gives 50 * 400 / 200 = 100.
        int width = sourceWidth * height/backWidth;
        return width;
    }
    
    public static int getImageHeightOnBackground(Context context, Integer sourceImageResourceId, Integer backgroundImageResourceId, int width)
    {
        Drawable soureDrawable = context.getResources().getDrawable(sourceImageResourceId);
        Drawable backgroundDrawable = context.getResources().getDrawable(backgroundImageResourceId);
        int sourceHeight = soureDrawable.getIntrinsicHeight();
        int backHeight = backgroundDrawable.getIntrinsicHeight();
        // Works like the width variant, using heights: a source 30 high, a background 120 high and
        // width 800 give 30 * 800 / 120 = 200.
        int height = sourceHeight * width/backHeight;
        return height;
    }
}
