package com.dorralor.galazer;

class menuOption extends GameObject{

    private boolean pressedRight, pressedLeft, pressed;

    int height;
    int width;

    boolean variable;

    private boolean cyclic;


    private menu myMenu;

    private int id;

    private PEString[] titles;
    int nSuboptions;

    private int[] imageIds;

    private int suboption = 0;

  	private boolean dirty;

    /**
     * Single-title options have one suboption and are never variable.
     */
    public menuOption(PEString _title, int[] _imageIds){

        titles = new PEString[]{
              _title
        };
        nSuboptions = 1;
        imageIds = _imageIds;
    }

    public menuOption(PEString[] _titles, int[] _imageIds, boolean _cyclic, int _suboption){
        titles = _titles;
        nSuboptions = _titles.length;
        imageIds = _imageIds;
        // Four images make a two-half option. 0 and 1 are the left half normal and pressed, 2 and
        // 3 the right half.
        variable = imageIds.length == 4;
        cyclic = _cyclic;
        suboption = _suboption;
    }

	public void init(menu _myMenu, int _id){
	
	    myMenu = _myMenu;
	    id = _id;

        int i;
	    width = 0;
		// Sums every second image, the normal ones: both halves when variable, only image 0
		// otherwise.
		for(i=0;i<imageIds.length;i+=2)
	        width += gs.getImageWidth(imageIds[i]);

		height = gs.getImageHeight(imageIds[0]);
		
		// Titles get 14/16 of the width, so 160 gives 140. Only the first row that fits is kept.
		final int textWidth = (width * 14)>>4;

		for(i=0;i<titles.length;i++){	    
		    // Overwrites titles in place. For the multi-title constructor that is the caller's
		    // array.
		    titles[i] = titles[i].getInRows(textWidth, myMenu.optionFont)[0];
		}		

	}
	
	public void paint(Rectangle loc1, Rectangle loc2){
		if(!dirty) return;
		if(variable){
			int imageId1 = 0;
			int imageId2 = 2;
			if(pressedLeft) imageId1++;
			if(pressedRight) imageId2++;
            gs.drawImage(imageIds[imageId1], loc1.x1, loc1.y1);
            gs.drawImage(imageIds[imageId2], loc2.x1, loc2.y1);
		}else{
		    int imageId = 0;
		    if(pressed) imageId++;
            gs.drawImage(imageIds[imageId], loc1.x1, loc1.y1);
		}
		
		int textX, textY;

     	if(loc2 != null){
        	textX = (loc2.x2 + loc1.x1) >> 1;
            textY = (loc2.y2 + loc1.y1) >> 1;
        }else{
        	textX = (loc1.x2 + loc1.x1)>>1;
            textY = (loc1.y2 + loc1.y1)>>1;
        }
        gs.drawText(titles[suboption],textX,textY,GraphicsSupport.POS_CENTER);
	    dirty = false;
	}

  	public void pressedAll(){
     	pressed();
		if(variable)
			pressedRight = pressedLeft = true;
   	}

  	public void pressed(){
  	    dirty();
		pressed = true;
  	}

	public void pressedLeft(){
	    pressed();
		if(variable){
			if(cyclic)
				suboption = (suboption + nSuboptions - 1)%nSuboptions;
			else if(suboption > 0) suboption--;
			pressedLeft = true;
		}
	}

	public void pressedRight(){
	    pressed();
    	if(variable){
			if(cyclic)
			    suboption = (suboption + 1)%nSuboptions;
			else if(suboption < nSuboptions - 1) suboption++;
			pressedRight = true;
		}
	}

  	public void released(){
  	    dirty();
		pressedRight = pressedLeft = pressed = false;
  	}

	public void releasedLeft(){
	    dirty();
		pressedLeft = false;
		// Stays pressed while the other half is still held.
		pressed = pressedRight;
  	}

	public void releasedRight(){
	    dirty();
		pressedRight = false;
		pressed = pressedLeft;
  	}

  	public void dirty(){
        // Also marks the menu, or menu.paint would return without drawing.
        myMenu.dirty = dirty = true;
  	}

    public int getId(){
        // Base id plus the current suboption.
        return id + suboption;
    }
}
