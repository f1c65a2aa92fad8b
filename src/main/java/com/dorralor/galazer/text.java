package com.dorralor.galazer;

/**
 * Shows wrapped text in pages of nRowsPerPage rows. With more than one page, a strip under the
 * text holds the prev and next buttons and a page counter.
 */
class text extends guiObject
{
	// flags
	boolean cls = true;
	private boolean text_dirty;
	private boolean button_prevPage_pressed, button_prevPage_dirty;
	private boolean button_nextPage_pressed, button_nextPage_dirty;
	// font
	private Font textFont;
	// text location and its paint properties
	private int anchor;
	// text info screen
	private Font textInfoFont;
	// object image identifiers for next & prev buttons
	private int[] pageButtons_imageIds;
	private int pageButtons_margin;
	// next & prev buttons position references
	private Rectangle[] pageButtons_loc;
	// touch buttons cluster id
	private int touchButtons_relativePos;
	//  text to be displayed
	private PEString[] text;
	// rows spread in lines of nrows to be written over the screen
	private int nRowsPerPage;
	// total number of pages
	private int nPages;
	/** text page height */
	private int pageHeight;
	/** text page width */
	private int pageWidth;
	
	// current page drawn
	private int currentPage;
	
	private textListener listener;
	
	public text(int _id, PEString _text, Font _textFont, Font _textInfoFont, int _anchor, Rectangle _loc, int[] _pageButtons_imageIds, int _pageButtons_margin, textListener _listener)
	{
		super(_id);
		
		loc = _loc;
		textFont = _textFont;
		anchor = _anchor;
		textInfoFont = _textInfoFont;
		pageButtons_imageIds = _pageButtons_imageIds;
		pageButtons_margin = _pageButtons_margin;
		listener = _listener;
		
		pageWidth = loc.x2 - loc.x1;
		int opageHeight = loc.y2 - loc.y1;
		
		text = _text.getInRows(pageWidth, ' ', textFont);
		// The box must be at least one font row tall, or nRowsPerPage is 0 and the page count
		// divides by zero. With 10 rows at 4 per page, nPages is 9 / 4 + 1 = 3. Empty text still
		// gives one page.
		nRowsPerPage = opageHeight / textFont.height;
		// pages needed to hold all rows
		nPages = (text.length - 1) / nRowsPerPage + 1;
		if (nPages > 1)
		{
			// leave room at the bottom for the page buttons
			loc.y2 -= gs.getImageHeight(pageButtons_imageIds[0]);
			// Fewer rows may fit now, so the page count can grow, but the button strip is kept
			// either way.
			opageHeight = loc.y2 - loc.y1;
			// reintento
			nRowsPerPage = opageHeight / textFont.height;
			nPages = (text.length - 1) / nRowsPerPage + 1;
		}
		// Space left over after the whole rows is split evenly above and below them.
		pageHeight = nRowsPerPage * textFont.height;
		
		// center the rows vertically in the available space
		int border = (opageHeight - pageHeight) >> 1;
        loc.y1 += border;
        loc.y2 -= border;
		
		// check if attribs is available
		if (textFont.attribs != null) textFont.attribs.adjustRect(loc);
		
		if (nPages > 1)
		{
			// Both buttons take their size from image 0. pageButtons_imageIds holds prev normal,
			// prev pressed, next normal and next pressed.
			int pageButtonW = gs.getImageWidth(pageButtons_imageIds[0]);
			int pageButtonH = gs.getImageHeight(pageButtons_imageIds[0]);	
			// create buttons to change text pages
			int[] vk_keys;
			pageButtons_loc = new Rectangle[2];		
			vk_keys = new int[2];
			// add button checkers
	        pageButtons_loc[0] = new Rectangle(loc.x1, loc.y2 + pageButtons_margin, loc.x1 + pageButtonW, loc.y2 + pageButtons_margin + pageButtonH);
	        // left key
	        vk_keys[0] = Engine.KEY_LEFT;
	        pageButtons_loc[1] = new Rectangle(loc.x2 - pageButtonW, pageButtons_loc[0].y1, loc.x2, pageButtons_loc[0].y2);
	        // right key
	        vk_keys[1] = Engine.KEY_RIGHT;
	        // Keeps the id returned for these two touch rectangles.
	        touchButtons_relativePos = myEngine.addTouchButtons(vk_keys, pageButtons_loc);
		}

		currentPage = 0;
		
		dirtyAll();
	}
	
	public void dirtyAll()
	{
		text_dirty = true;
		dirty = true;
		// Button flags are set only when the buttons exist, because paint reads pageButtons_loc
		// for them.
		if (nPages > 1)
		{
			button_prevPage_dirty = true;
			button_nextPage_dirty = true;
		}			
	}
	
	public void process()
	{
		if (active && nPages > 1)
		{
			// Only one event is handled per call, and left is checked before right. Value 1 turns
			// the page and shows the pressed image. Value 2 restores the normal image. Pages wrap
			// around: with 3 pages, going back from page 0 gives page 2.
			if (myEngine.PadLEFTex == 1)
			{
				// prev page
				currentPage = (currentPage + nPages - 1) % nPages;
				button_prevPage_pressed = true;
				button_prevPage_dirty = true;
				text_dirty = true;
				dirty = true;
				// The listener's return value is ignored.
				if (listener != null) listener.pageChanged(this);
			} else
			if (myEngine.PadLEFTex == 2)
			{				
				button_prevPage_pressed = false;
				button_prevPage_dirty = true;
				dirty = true;
			} else
			if (myEngine.PadRIGHTex == 1)
			{
				// next page
				currentPage = (currentPage + 1) % nPages;
				button_nextPage_pressed = true;
				button_nextPage_dirty = true;
				text_dirty = true;
				dirty = true;
				if (listener != null) listener.pageChanged(this);
			} else
			if (myEngine.PadRIGHTex == 2)
			{
				button_nextPage_pressed = false;
				button_nextPage_dirty = true;
				dirty = true;
			}
		}
	}
	
	public void paint()
	{
		if (active && dirty)
		{
        	if (text_dirty)
        	{				
				gs.setFont(textFont);				
				if (cls) gs.clsArea(loc);
				int _x = loc.x1;
				// POS_UP_RIGHT draws from the right edge and POS_UP_CENTER from the center. Any other
				// value draws from the left edge.
				switch (anchor)
				{
				case GraphicsSupport.POS_UP_RIGHT:
					// right aligned
					_x = loc.x2;
					break;
				case GraphicsSupport.POS_UP_CENTER:
					// horizontally centered
					_x = (loc.x1 + loc.x2) >> 1;
					break;
				}				
				// The last page may be partial: with 10 rows at 4 per page, page 2 draws rows 8
				// and 9 only.
				int _i = currentPage * nRowsPerPage;
				int _f = _i + nRowsPerPage;
				// adjust final index
				if (_f > text.length) _f = text.length;
				gs.drawText(text, _x, loc.y1, anchor, _i, _f);
				if (nPages > 1)
				{
					gs.setFont(textInfoFont);
					PEString _info = new PEString((currentPage + 1) + "/" + nPages);
					// Clears only the gap between the two buttons, then centers a counter such as
					// "2/3" in the strip.
					if (cls) gs.clsArea(pageButtons_loc[0].x2 + 1, pageButtons_loc[0].y1, pageButtons_loc[1].x1 - 1, pageButtons_loc[0].y2);
					gs.drawText(_info, (pageButtons_loc[0].x1 + pageButtons_loc[1].x2) >> 1, (pageButtons_loc[0].y1 + pageButtons_loc[0].y2) >> 1, GraphicsSupport.POS_CENTER);
				}
        		text_dirty = false;
			}
         	if (button_prevPage_dirty)
			{
				int _id = 0;
				// Index 0 or 1 picks the normal or pressed prev image. Next uses 2 or 3.
				if (button_prevPage_pressed) _id++;
				gs.drawImage(pageButtons_imageIds[_id], pageButtons_loc[0].x1, pageButtons_loc[0].y1);
				button_prevPage_dirty = false;
			}
         	if (button_nextPage_dirty)
    		{
				int _id = 2;
				if (button_nextPage_pressed) _id++;
				gs.drawImage(pageButtons_imageIds[_id], pageButtons_loc[1].x1, pageButtons_loc[1].y1);
				button_nextPage_dirty = false;
			}
			dirty = false;
		}
	}	
}
