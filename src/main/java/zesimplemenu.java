/*
 * Builds and runs a modal list menu of up to 16 items drawn on the shared graphics context M.G.
 * Callers set the geometry and colors, add items with the zemenuadd methods, then call
 * zebeginmenu. That method loops, reading keys from M.KC, moving the highlight, changing checks,
 * radios and spins, and redrawing until FIRE is pressed on a button. Item state lives in the
 * static menuitems array and persists between runs, so afterwards the getters can read values
 * back, bounded by the current count.
 */
import javax.microedition.lcdui.Canvas;

public class zesimplemenu {
	public static int hi = 0;
	public static int wi = 0;
	public static int colormenur = 0;
	public static int colormenug = 0;
	public static int colormenub = 0;
	public static int colorhotmenur = 0;
	public static int colorhotmenug = 0;
	public static int colorhotmenub = 0;
	public static int colormenufontr = 0;
	public static int colormenufontg = 0;
	public static int colormenufontb = 0;
	public static int colorhotmenufontr = 0;
	public static int colorhotmenufontg = 0;
	public static int colorhotmenufontb = 0;

	/**
	 * Border width in pixels, taken off each side of the menu rect to get the client area;
	 * menualign is 0 left, 1 centered, 2 right.
	 */
	public static int menuborder = 0;
	public static int menualign = 0;
	public static int menuleft = 0;
	public static int menutop = 0;
	public static int menuwidth = 0;
	public static int menuheight = 0;

	/**
	 * Derived only by updateclientsize; the loop clips and lays out rows inside this area.
	 */
	public static int clientleft = 0;
	public static int clienttop = 0;
	public static int clientwidth = 0;
	public static int clientheight = 0;

	/**
	 * Seventeen slots exist, but zemenuadditem stops at a count of 16, so only indices 0 to 15 are
	 * handed out.
	 */
	public static R_1[] menuitems = new R_1[17];
	public static int menuitemscount = 0;

	static {
		// create all menu item slots
		for (M.IC[0]=0; M.IC[0]<=16; M.IC[0]++) {
			menuitems[M.IC[0]] = new R_1();
		}
		colormenur = 128;
		colormenug = 172;
		colormenub = 255;
		colorhotmenur = 255;
		colorhotmenug = 172;
		colorhotmenub = 80;
		colormenufontr = 255;
		colormenufontg = 255;
		colormenufontb = 255;
		colorhotmenufontr = 255;
		colorhotmenufontg = 255;
		colorhotmenufontb = 255;
		menuborder = 1;
		menuitemscount = 0;
	}

	/**
	 * Insets the menu rect by the border on every side; e.g. rect 10,20,100,60 with border 1 gives
	 * client 11,21,98,58.
	 */
	public static void updateclientsize() throws Exception {
		clientleft = menuleft + menuborder;
		clienttop = menutop + menuborder;
		clientwidth = menuwidth - menuborder * 2;
		clientheight = menuheight - menuborder * 2;
	}

	/**
	 * Only the count is reset; slots are reused and keep their old value, min, max and tag, and
	 * each adder overwrites just the fields it sets.
	 */
	public static void zeclearmenu() throws Exception {
		menuitemscount = 0;
	}

	/**
	 * Builds the displayed text by type: buttons and group headers show the title, checks prefix a
	 * box marked + when set, spins append the number, radios prefix a round mark; any other type
	 * yields an empty string. E.g. spin title "Vol " with value 7 gives "Vol 7".
	 */
	public static String getitemtitle(int n) throws Exception {
		String ts = new String();
		if (menuitems[n].itemtype == 1) {
			ts = menuitems[n].title;
		} else if (menuitems[n].itemtype == 2) {
			if (menuitems[n].value==0) { ts = "[   ]" + menuitems[n].title; }
			else { ts = "[ + ]" + menuitems[n].title; }
		} else if (menuitems[n].itemtype == 3) {
			ts = menuitems[n].title + menuitems[n].value;
		} else if (menuitems[n].itemtype == 4) {
			if (menuitems[n].value==0) { ts = "(   )" + menuitems[n].title; }
			else { ts = "( + )" + menuitems[n].title; }
		} else if (menuitems[n].itemtype == 5) {
			ts = menuitems[n].title;
		}
		return ts;
	}

	/**
	 * Flips between 0 and 1; any nonzero value becomes 0.
	 */
	public static void chengecheckvalue(int n) throws Exception {
		if (menuitems[n].value==0) { menuitems[n].value = 1; }
		else {menuitems[n].value = 0; }
	}

	/**
	 * Adds dif, then clamps into min..max; e.g. value 9, max 9, dif 1 gives 10, pulled back to 9.
	 * If min exceeds max, the max check runs last and wins.
	 */
	public static void chengespinvalue(int n,int dif) throws Exception {
		menuitems[n].value += dif;
		if (menuitems[n].value < menuitems[n].min) { menuitems[n].value = menuitems[n].min; }
		if (menuitems[n].value > menuitems[n].max) { menuitems[n].value = menuitems[n].max; }
	}

	/**
	 * Clears every live radio in the same group, then sets this one, so afterwards it is the only
	 * set radio of its group.
	 */
	public static void selectradio(int n) throws Exception {
		int i = 0;
		// radio items keep their group number in max
		int tag = menuitems[n].max;
		for (i=0; menuitemscount-1>=i; i++) {
			if (menuitems[i].itemtype == 4 && menuitems[i].max == tag) {
				menuitems[i].value = 0;
			}
		}
		menuitems[n].value = 1;
	}

	/**
	 * Blocks the calling thread and returns the highlighted index once FIRE hits a type 1 item,
	 * which is the only way out of the loop; with no items it skips the loop and returns 0.
	 */
	public static int zebeginmenu() throws Exception {
		int si = 0;
		int i = 0;
		int fh = 0;
		int top = 0;
		int n = 0;
		String t = new String();
		int x = 0;
		int y = 0;
		int f = 0;
		int d = 0;
		int ma = 0;
		int sf = 0;
		n = 0;
		if (menuitemscount!=0) {
			// Each item occupies one row of the current font's height.
			fh = M.G.getFont().getHeight();
			// top: scroll animation offset in pixels, sf: first visible item
			top = 0;
			sf = 0;
			si = 0;
			n = 0;
			do {
				// Paints the background over the whole rect including the border, then clips to
				// the client area so rows scrolled past its edges are cut off.
				M.G.setClip(menuleft,menutop,menuwidth,menuheight);
				M.G.setColor(colormenur,colormenug,colormenub);
				M.G.fillRect(menuleft,menutop,menuwidth,menuheight);
				M.G.setClip(clientleft,clienttop,clientwidth,clientheight);
				// take the last pressed key and clear it
				synchronized (M.T) {
					d = M.KC;
					M.KC = 0;
				}
				ma = 0;
				if (d!=0) {
					// Key codes are mapped to game actions so navigation works on whichever keys
					// the device assigns.
					ma = M.T.getGameAction(d);
				}
				if (ma==Canvas.DOWN) {
					// Moving down skips one group header but never passes the last item; e.g.
					// count 5, n 2, item 3 a header: n becomes 4. A header at the last index can
					// still be highlighted.
					if (n<menuitemscount-1) {
						n += 1;
						if (n<menuitemscount-1 && menuitems[n].itemtype==5) { n += 1; }
						}
					}
				else {
					if (ma==Canvas.UP) {
						// Moving up mirrors this and stops at index 0.
						if (n>0) {
							n += -1;
							if (n>0 && menuitems[n].itemtype==5) { n += -1; }
							}
						}
					else {
						// Buttons end the loop, checks toggle, radios select; spins and headers
						// ignore FIRE.
						if (ma==Canvas.FIRE) {
							if (menuitems[n].itemtype==1) { si = -1; }
							else {
								if (menuitems[n].itemtype==2) {
									chengecheckvalue(n);
									}
								else {
									if (menuitems[n].itemtype==4) {
										selectradio(n);
									}
								}
							}
								}
							}
						}
				// ma holds one action per pass, so at most one of these spin steps runs.
				if (ma==Canvas.LEFT) {
					if (menuitems[n].itemtype==3) {
						chengespinvalue(n,-1);
					}
				}
				else {
					if (ma==Canvas.RIGHT) {
						if (menuitems[n].itemtype==3) {
							chengespinvalue(n,1);
						}
					}
				}
				y = (n-sf)*fh;
				// When the highlight rises above the first visible row and no slide is running,
				// scroll up one row and start the slide at -fh.
				if (y<0 && top==0) {
					sf += -1;
					top = -fh;
				}
				// E.g. fh 12, clientheight 48, n 4, sf 0: y is 48, 48+12 exceeds 48, so sf becomes
				// 1 and top 12.
				if (y+fh>clientheight && top==0) {
					sf += 1;
					top = fh;
				}
				// The slide halves each frame and snaps to 0 within 2 pixels: 12, 6, 3, 2, 0.
				if (Math.abs(top)>2) {
					top -= top/2;
				}
				else {
					top = 0;
				}
				// Every item is drawn, even off screen; the clip hides rows outside the client
				// area.
				for (i=0; menuitemscount-1>=i; i++) {
					y = ((i-sf)*fh)+clienttop+top;
					t = getitemtitle(i);
					// d is reused as the text width, since the key code is no longer needed.
					d = M.G.getFont().stringWidth(t);

					// Headers use their own alignment: align 0 or 2 centers them, align 1 puts
					// them left; any other align leaves f as last computed.
					if (menuitems[i].itemtype==5) {
						if (menualign==0) { f = 1; }
						else { if (menualign==1) { f = 0; }
						else { if (menualign==2) { f = 1; }	}	}
					}
					else {
						f = menualign;
					}

					// x is the offset inside the client area; e.g. client width 98 and text width
					// 40 give 29 when centered, 58 when right.
					if (f==0) {
						x = 0;
					}
					else {
						if (f==1) {
							x = (clientwidth-d)/2;
						}
						else {
							if (f==2) {
								x = clientwidth-d;
							}
						}
					}

					// The highlight bar spans the full client width behind the selected row.
					if (i==n) {
						M.G.setColor(colorhotmenur,colorhotmenug,colorhotmenub);
						M.G.fillRect(clientleft,y,clientwidth,fh);
					}
					if (i==n) {
						M.G.setColor(colorhotmenufontr,colorhotmenufontg,colorhotmenufontb);
					}
					else {
						M.G.setColor(colormenufontr,colormenufontg,colormenufontb);
					}

					Lib_font32.drawstring(t,clientleft+x,y);

					// Rules at mid-row height flank the header text; the left one starts at screen
					// x 0 and the clip trims it.
					if (menuitems[i].itemtype==5) {

						M.G.drawLine(0,y+fh/2,clientleft+x-1,y+fh/2);

						M.G.drawLine(clientleft+x+d,y+fh/2,clientleft+clientwidth,y+fh/2);
					}
				}

				// Pushes the frame to the screen and pauses 30 ms before the next pass.
				M.T.repaint();
				M.T.serviceRepaints();
				Thread.sleep(30);
			} while (!(si!=0));
			}
		// Restores a full-image clip so later drawing is not confined to the menu.
		M.G.setClip(0,0,M.I.getWidth(),M.I.getHeight());

		return n;
	}

	public static void zesetmenurect(int x, int y, int w, int h) throws Exception {
		menuleft = x;
		menutop = y;
		menuwidth = w;
		menuheight = h;
		updateclientsize();
	}

	public static void zesetmenucolor(int r,int g,int b) throws Exception {
		colormenur = r;
		colormenug = g;
		colormenub = b;
	}

	public static void zesetmenuhotcolor(int r,int g,int b) throws Exception {
		colorhotmenur = r;
		colorhotmenug = g;
		colorhotmenub = b;
	}

	public static void zesetmenufontcolor(int r,int g,int b) throws Exception {
		colormenufontr = r;
		colormenufontg = g;
		colormenufontb = b;
	}

	public static void zesetmenuhotfontcolor(int r,int g,int b) throws Exception {
		colorhotmenufontr = r;
		colorhotmenufontg = g;
		colorhotmenufontb = b;
	}

	public static void zesetmenuborder(int w) throws Exception {
		menuborder = w;
		updateclientsize();
	}

	public static void zesetmenualign(int a) throws Exception {
		menualign = a;
	}

	/**
	 * Returns the next free index and grows the count, or -1 at 16 items; every adder ignores -1,
	 * so extra items are dropped.
	 */
	public static int zemenuadditem() throws Exception {
		int i = 0;
		i = -1;
		if (menuitemscount<16) {
			i = menuitemscount;
			menuitemscount += 1;
		}
		return i;
	}

	/**
	 * Sizes the menu to ni rows plus border, at least one row; e.g. font height 12, 4 rows, border
	 * 1 gives 50. Reads the font from M.G.
	 */
	public static void zesetmenufloatheight(int ni) throws Exception {
		if (ni<1) { ni = 1; }
		menuheight = M.G.getFont().getHeight()*ni+menuborder*2;
		updateclientsize();
	}

	public static void zemenuaddbutton(String title,int tag) throws Exception {
		int i = 0;
		i = zemenuadditem();
		if (i!=-1) {
			menuitems[i].itemtype = 1;
			menuitems[i].title = title;
			menuitems[i].tag = tag;
		}
	}

	public static void zemenuaddcheck(String title,int defaultvalue,int tag) throws Exception {
		int i = 0;
		i = zemenuadditem();
		if (i!=-1) {
			menuitems[i].itemtype = 2;
			menuitems[i].title = title;
			// Any nonzero default is stored as 1.
			if (defaultvalue!=0) {
				menuitems[i].value = 1;
			}
			else {
				menuitems[i].value = 0;
			}
			menuitems[i].tag = tag;
		}
	}

	public static void zemenuaddspin(String title,int defaultvalue,int minvalue,int maxvalue,int tag) throws Exception {
		int i = 0;
		i = zemenuadditem();
		if (i!=-1) {
			menuitems[i].itemtype = 3;
			menuitems[i].title = title;
			// The default is not clamped; it comes into range only at the first LEFT or RIGHT
			// step.
			menuitems[i].value = defaultvalue;
			menuitems[i].min = minvalue;
			menuitems[i].max = maxvalue;
			menuitems[i].tag = tag;
		}
	}

	public static void zemenuaddradio(String title,int defaultvalue,int togglegroup,int tag) throws Exception {
		int i = 0;
		i = zemenuadditem();
		if (i!=-1) {
			menuitems[i].itemtype = 4;
			menuitems[i].title = title;
			// Defaults are not made exclusive, so two radios of a group may start set.
			if (defaultvalue!=0) {
				menuitems[i].value = 1;
			}
			else {
				menuitems[i].value = 0;
			}
			menuitems[i].max = togglegroup;
			menuitems[i].tag = tag;
		}
	}

	/**
	 * Headers are skipped by up and down navigation and drawn with side rules.
	 */
	public static void zemenuaddgroup(String title,int tag) throws Exception {
		int i = 0;
		i = zemenuadditem();
		if (i!=-1) {
			menuitems[i].itemtype = 5;
			menuitems[i].title = title;
			menuitems[i].tag = tag;
		}
	}

	public static int zemenugetitemscount() throws Exception {
		return menuitemscount;
	}

	public static int zegetmenuitemtag(int n) throws Exception {
		int i = 0;
		// Out-of-range indices yield 0, the same as a stored 0.
		if (n>=0 && n<menuitemscount) {
			i = menuitems[n].tag;
		}
		return i;
	}

	public static int zegetmenuitemtype(int n) throws Exception {
		int i = 0;
		if (n>=0 && n<menuitemscount) {
			i = menuitems[n].itemtype;
		}
		return i;
	}

	public static String zegetmenuitemtitle(int n) throws Exception {
		String t = new String();
		if (n>=0 && n<menuitemscount) {
			t = menuitems[n].title;
		}
		return t;
	}

	public static int zegetmenuitemvalue(int n) throws Exception {
		int i = 0;
		if (n>=0 && n<menuitemscount) {
			i = menuitems[n].value;
		}
		return i;
	}

	/**
	 * Returns the first index whose tag matches, or -1; the r check keeps the earliest match.
	 */
	public static int zegetmenuitembytag(int tag) throws Exception {
		int i = 0;
		int r = 0;
		r = -1;
		for (i=0; menuitemscount-1>=i; i++) {
			if (menuitems[i].tag==tag && r==-1) {
				r = i;
			}
		}
		return r;
	}

	/**
	 * Returns the first set radio in the group, or -1 when none is set.
	 */
	public static int zegetmenuradioitem(int togglegroup) throws Exception {
		int i = 0;
		int r = 0;
		r = -1;
		for (i=0; menuitemscount-1>=i; i++) {
			if (menuitems[i].itemtype==4 && menuitems[i].max==togglegroup && menuitems[i].value!=0 && r==-1) {
				r = i;
			}
		}
		return r;
	}

	/**
	 * Same search, returning the tag; a stored tag of -1 cannot be told from no match.
	 */
	public static int zegetmenuradiotag(int togglegroup) throws Exception {
		int i = 0;
		int r = 0;
		r = -1;
		for (i=0; menuitemscount-1>=i; i++) {
			if (menuitems[i].itemtype==4 && menuitems[i].max==togglegroup && menuitems[i].value!=0 && r==-1) {
				r = menuitems[i].tag;
			}
		}
		return r;
	}

}
