/*
 * Builds a four-card answer grid for a shadow-matching question. The constructor takes four shadow
 * image ids, the first being the correct one, shuffles them and records where the correct one
 * ended up. getView then draws each id as a card-backed image view that can receive a drop. The
 * view's id is set to the shadow image id, which is what CDragableImageView.acceptDrop compares
 * against when a dragged image is released over it. Sizes and ids are fixed at construction, so
 * the constructor must run with valid data before the grid asks for views.
 */
package com.obdavik.tech.shadow.lib;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.obdavik.tech.utils.CDisplayService;
import com.obdavik.tech.utils.CDragableImageView;
import com.obdavik.tech.utils.CRandomService;

/**
 * this is for the shadow question in Find-My-Shadow lesson
 */
public class CShadowQuestion extends BaseAdapter {
	private Context m_context;

	private int m_imageWidth;
	private int m_imageHeight;

	/**
	 * Shuffled shadow image resource ids, one per card, indexed by grid position.
	 */
	private Integer[] m_shadowImageThumbIds;
	
	private static int s_numberOfShadowShapes = 4;
 
	public CRandomService m_randomService;

	private CDisplayService m_displayService;
	/**
	 * Card background for each of the four positions, indexed the same way as
	 * m_shadowImageThumbIds.
	 */
	private Integer[] s_cards = { R.drawable.card_6, R.drawable.card_6,
			R.drawable.card_6, R.drawable.card_6 };
	/**
	 * Grid index of the correct shadow after shuffling, in the range 0 to 3.
	 */
	private int m_correctAnswerPosition;

	public CShadowQuestion(Context context, Integer correctImageId,
			Integer[] shadowImageThumbIds, int imageWidth, int imageHeight) {
		m_context = context;
		m_randomService = new CRandomService();
		// Anything other than exactly four images only logs; the array, display service and sizes
		// stay unset, and the correct position stays 0.
		if (shadowImageThumbIds.length == s_numberOfShadowShapes) {

			// the first passed image is the correct answer
			Integer correctAnswerId = shadowImageThumbIds[0];
			m_shadowImageThumbIds = shadowImageThumbIds;
			m_randomService.shuffle(m_shadowImageThumbIds);
			// Scans the shuffled array for the slot holding the remembered correct id. For
			// example, ids [A,B,C,D] shuffled to [C,A,D,B] give position 1.
			for (int i = 0; i < m_shadowImageThumbIds.length; i++) {
				if (m_shadowImageThumbIds[i] == correctAnswerId) {
					m_correctAnswerPosition = i;
				}
			}
			m_displayService = new CDisplayService(m_context);
			m_imageWidth = imageWidth;
			m_imageHeight = imageHeight;
		} else {
			Log.i("ShadowQuestion",
					"Incorrect data passed to constructor: please pass 4 shadow images!");
		}
	}

	public int getCorrectAnswerPosition() {
		return m_correctAnswerPosition;
	}

	/**
	 * Always four cards, matching the required input length rather than the array's actual size.
	 */
	@Override
	public int getCount() {
		return s_numberOfShadowShapes;
	}

	public int getImageHeight() {
		return m_imageHeight;
	}

	
	public int getImageWidth() {
		return m_imageWidth;
	}

  
	@Override
	public Object getItem(int position) {
		return m_shadowImageThumbIds[position];
	}

	/**
	 * The shadow's drawable resource id doubles as the item id.
	 */
	@Override
	public long getItemId(int position) {
		return m_shadowImageThumbIds[position];
	}

	/**
	 * Builds a new view on every call and never reuses convertView.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		int w = m_imageWidth;
		int h = m_imageHeight;

		// Seven percent padding on each side keeps the shadow inside the card border; a 200 by 300
		// card gets 14 and 21 pixels.
		int hPadding = m_imageWidth * 7 / 100;
		int vPadding = m_imageHeight * 7 / 100;

		CDragableImageView v = new CDragableImageView(this.m_context);

		v.setLayoutParams(new AbsListView.LayoutParams(w, h));
		v.setPadding(hPadding, vPadding, hPadding, vPadding);
		// Passing an Integer reaches CDragableImageView's overload, which records the card as the
		// view's background resource.
		v.setBackgroundResource(s_cards[position]);
		v.setImageResource(m_shadowImageThumbIds[position]);
		// Target id equals the shadow resource id, so only a source whose drop id maps to this
		// shadow is accepted.
		v.setId(m_shadowImageThumbIds[position]);
		v.setAlpha(1.0f);
		v.m_acceptDrop = true;

		return v;
	}
}
