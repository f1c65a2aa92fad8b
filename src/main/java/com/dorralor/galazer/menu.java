package com.dorralor.galazer;

import java.util.Vector;

/**
 * Vertical list of options centred on xo and registered as touch buttons. When the options
 * overflow the height limit, only a window of them is shown, between up and down scroll buttons.
 */
class menu extends guiObject{

  private menuListener listener;

    private int currentOptionId = 0;

    private int nOptions;

    private int nVisibleOptions;

    private int[] scrollButtons_imageIds;    
    private int scrollButtons_margin;
    private Rectangle[] optionsLocs;

    private boolean scroll;

    private int firstVisibleOption;

    private int upButtonId;
    private int downButtonId;

    private boolean scrollUpPressed;
    private boolean scrollDownPressed;
    private boolean optionPressed;


    Font optionFont;

    int totalHeight;

    private int maxHeight;

    private int touchButtons_relativePos;
    
    private final static int MIN_PADDING = 2;

    public menu(int _id, int _xo, int _y1, int _y2,
		Font _optionFont, int[] _scrollButtons_imageIds, int _scrollButtons_margin,
		menuListener _listener){
  	super(_id);
  	loc = new Rectangle();
  	loc.y1 = _y1;
  	loc.y2 = _y2;
    xo = _xo;
    yo = (_y1 + _y2) >> 1;
    maxHeight = _y2 - _y1;
 	optionFont = _optionFont;
 	scrollButtons_imageIds = _scrollButtons_imageIds;
 	scrollButtons_margin = _scrollButtons_margin;
	listener = _listener;
  }

 	private Vector options = new Vector(); 	
 	
	public void addOption(menuOption option){
 		option.init(this, currentOptionId);
 		// Each option reserves one id per suboption so ids stay unique. If the first option added
 		// has 3 suboptions it takes 0 to 2, and the next option starts at 3.
 		currentOptionId += option.nSuboptions;
 		options.addElement(option);
  		nOptions++;
  		// One variable option makes the whole menu use two touch halves per option.
  		variable |= option.variable;
 		option.dirty();
 	}

	private int xo,yo;

	private boolean variable;

    public void relocate(int _currentOptionId){
		int imageW = 0;
		int imageH = 0;
		int menu_addy;  
		int menuHeight;
 		// Needs at least one option. Every option is laid out with the size of the first.
 		menuOption mo = (menuOption) options.elementAt(0);
 		int optionImageW = mo.width;
 		int optionImageH = mo.height;
 			
		maxHeight = Math.max(maxHeight, optionImageH);

		loc.x1 = xo - (optionImageW >> 1);
 		loc.x2 = loc.x1 + optionImageW;
 		nVisibleOptions = nOptions;
		// Spacing is the even share of maxHeight, but at least the option height plus MIN_PADDING.
		// With maxHeight 200 and height 20, 5 options give max(180/4, 22) = 45 and a height of
		// 200. With 12 options it is max(16, 22) = 22 and a height of 262, which overflows.
		menuHeight = (nOptions > 1) ? (totalHeight = (menu_addy = Math.max((maxHeight - optionImageH)/(nOptions-1), optionImageH + MIN_PADDING)) * (nOptions -1) + optionImageH) : (menu_addy = 0) + optionImageH;
 		if(nOptions > 1 && menuHeight > maxHeight && scrollButtons_imageIds != null){
 			// the options don't fit: show only some of them between an up and a down scroll button
 			scrollDown_dirty = scrollUp_dirty = true;
			scroll = true;			
 			imageW = gs.getImageWidth(scrollButtons_imageIds[0]);
 			imageH = gs.getImageHeight(scrollButtons_imageIds[0]);
 			totalHeight = maxHeight;
 			int maxVisibleHeight = maxHeight - ((scrollButtons_margin + imageH) << 1); 				
 			if(menu_addy > 0)
 				nVisibleOptions -= (menuHeight - maxVisibleHeight - 1)/menu_addy + 1;

			// Leaves room above the options for the up button.
			loc.y1 += scrollButtons_margin + imageH;
 			if(nVisibleOptions > 1)
	 			menu_addy = (maxVisibleHeight - optionImageH) / (nVisibleOptions - 1);
 			else{
 				nVisibleOptions = 1;
  				// A single visible option is centred vertically between the buttons.
  				loc.y1 += (maxVisibleHeight - optionImageH) >> 1;
 				maxVisibleHeight = optionImageH;
 			}
 			loc.y2 = loc.y1 + maxVisibleHeight;

			// Centres the current option in the window, clamped so the window does not run past
			// the last option. With current 10, 7 visible and 12 options: 10 - 3 = 7, clamped to
			// 5.
			firstVisibleOption = Math.min(Math.max(_currentOptionId - (nVisibleOptions >> 1), 0), nOptions - nVisibleOptions);
		}else
			loc.y2 = loc.y1 + totalHeight;
		
		// Button order: option buttons first (left and right halves adjacent when variable), then
		// up, then down.
		int nOps = nVisibleOptions;

		if(variable) nOps += nOps;
		if(scroll) nOps += 2;

		optionsLocs = new Rectangle[nOps];
		final int[] menu_vk_keys = new int[nOps];

 		int y = loc.y1;
		int i = 0;

			// variable options get a left and a right half, each its own touch button
			if(!variable) do{
				optionsLocs[i] = new Rectangle(loc.x1,y,loc.x2,y + optionImageH);
				menu_vk_keys[i] = i + Engine.KEY_USER;
				y+=menu_addy;
			}while((++i) < nVisibleOptions);
			else do{
				optionsLocs[i] = new Rectangle(loc.x1,y,xo, y + optionImageH);
				menu_vk_keys[i] = i + Engine.KEY_USER;
				i++;
				optionsLocs[i] = new Rectangle(xo,y,loc.x2, y + optionImageH);
				menu_vk_keys[i] = i + Engine.KEY_USER;
				y+=menu_addy;
			}while(((++i) >> 1) < nVisibleOptions);
		
			if(scroll){
				upButtonId = i;
 				optionsLocs[i] = new Rectangle( xo - (imageW >> 1), loc.y1 - (imageH + scrollButtons_margin), xo + (imageW >> 1), loc.y1 - scrollButtons_margin);
				menu_vk_keys[i] = i + Engine.KEY_USER;
				i++;
				downButtonId = i;
				optionsLocs[i] = new Rectangle(xo - (imageW >> 1), loc.y2 + scrollButtons_margin, xo + (imageW >> 1), loc.y2 + scrollButtons_margin + imageH);
				menu_vk_keys[i] = i + Engine.KEY_USER;
			}
			currentOptionId = _currentOptionId;
			// The returned position is the base index of these option buttons in PadUSERex.
			touchButtons_relativePos = myEngine.addTouchButtons(menu_vk_keys, optionsLocs);
	}
	
    public void process(){
  	    if(!active) return;
 		for(int i = 0;i < nVisibleOptions; i++){
 		    // Scrolling wraps, so the window may continue from the first option after the last.
 		    int _i = (firstVisibleOption + i) % nOptions;
 		    menuOption op = (menuOption) options.elementAt(_i);
         if(variable){
             // Left half is at 2i, right half at 2i+1. A true return from the listener ends
             // processing for this frame.
             switch(myEngine.PadUSERex[touchButtons_relativePos + i +i]){
                 case 1: // pressed
                 	op.pressedLeft();
                 	paintOption(i,op);
                 	ensureVisibility();
                     if(listener.menuOptionPressed(this,op.getId()))
         	                    return;
                     break;
                 case 2: // released
                 	op.releasedLeft();
                 	paintOption(i,op);
                 	ensureVisibility();
                     if(listener.menuOptionReleased(this,op.getId()))
         	                    return;
                     break;
             }
             switch(myEngine.PadUSERex[touchButtons_relativePos + i +i+1]){
                 case 1: // pressed
                 	op.pressedRight();
                 	paintOption(i,op);
                 	ensureVisibility();
                     if(listener.menuOptionPressed(this,op.getId()))
         	                    return;
                     break;
                 case 2: // released
                 	op.releasedRight();
                 	paintOption(i,op);
                 	ensureVisibility();
                     if(listener.menuOptionReleased(this,op.getId()))
         	                    return;
                     break;
             }                
         }else{
             switch(myEngine.PadUSERex[touchButtons_relativePos + i]){
                 case 1: // pressed
                 	op.pressed();
                 	paintOption(i,op);
                 	ensureVisibility();
                     if(listener.menuOptionPressed(this,op.getId()))
         	                    return;
                     break;
                 case 2: // released
                 	op.released();
                 	paintOption(i,op);
                 	ensureVisibility();
                     if(listener.menuOptionReleased(this,op.getId()))
         	                    return;
                     break;
             }
         }
 		}
 		if(scroll){
 		    switch(myEngine.PadUSERex[touchButtons_relativePos + upButtonId]){
 		        case 1: // pressed
 		        {
     			moveUp();
     			menuOption op = (menuOption) options.elementAt(firstVisibleOption);
                 // The listener gets the id of the new first visible option.
                 listener.menuOptionChanged(this,op.getId());
     			break;
 		        }
 		        case 2: // released
 		        	scrollUp_dirty = true;
 		            scrollUpPressed = false;
 		            dirty = true;
 		            break;
 		    }
 		    switch(myEngine.PadUSERex[touchButtons_relativePos + downButtonId]){
 		        case 1: // pressed
 		        {
                 moveDown();
     			menuOption op = (menuOption) options.elementAt(firstVisibleOption);
                 listener.menuOptionChanged(this,op.getId());
     			return;                        
 		        }
                 case 2: // released
                 	scrollDown_dirty = true;
                     scrollDownPressed = false;
                     dirty = true;
                     return;          
             }
 		}
 	}

 	private void moveUp(){
 		scrollUpPressed = true;
 		scrollUp_dirty = true;
 		dirty = true;
 		// Wraps: scrolling up from the first option puts the last one on top.
 		firstVisibleOption = (firstVisibleOption + nOptions - 1) %nOptions;
		dirtyAll();
		listener.menuScrolled(this);
 	}

 	private void moveDown(){
 		scrollDownPressed = true;
 		scrollDown_dirty = true;
 		dirty = true;
 		firstVisibleOption = (firstVisibleOption + 1) % nOptions;
		dirtyAll();
		listener.menuScrolled(this);
 	}

 	public void dirtyAll(){
 		// Only visible options are marked. Hidden ones are marked when scrolled into view.
 		for(int i=0;i < nVisibleOptions; i++){
 			menuOption op = (menuOption) options.elementAt((firstVisibleOption + i) % nOptions);
 			op.dirty();
 		}
 	}

	private boolean scrollDown_dirty;

	private boolean scrollUp_dirty;
	/**
	 * i is the visible slot, not the option index.
	 */
	private void paintOption(int i, menuOption op){
 		gs.setFont(optionFont);
		if(variable)
 		op.paint(optionsLocs[i+i],optionsLocs[i+i+1]);
		else
 		op.paint(optionsLocs[i],null);
	}

	public void paint(){
 		if(!active || !dirty) return;
 		for(int i = 0;i < nVisibleOptions; i++){
			// Each option draws only if its own dirty flag is set.
			paintOption(i,(menuOption) options.elementAt((firstVisibleOption + i) % nOptions));
 		}
 		if(scroll){
 		    if(scrollUp_dirty){
     		    int _id = 0;
     		    if(scrollUpPressed) _id++;
     		    // Scroll images: 0 and 1 are up normal and pressed, 2 and 3 are down normal and
     		    // pressed.
     		    gs.drawImage(scrollButtons_imageIds[_id], optionsLocs[upButtonId].x1, optionsLocs[upButtonId].y1);
     		    scrollUp_dirty = false;
 		    }
 		    if(scrollDown_dirty){
     		    int _id = 2;
     		    if(scrollDownPressed) _id++;
     		    
     		    gs.drawImage(scrollButtons_imageIds[_id], optionsLocs[downButtonId].x1, optionsLocs[downButtonId].y1);		    
     		    scrollDown_dirty = false;
 		    }
 		}
 	    dirty = false;
 	}
 }
