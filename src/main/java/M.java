/*
 * A keypad game on a MIDP GameCanvas: the player walks a 32x32 tile map, collects ore and puts out
 * lava with shots, and all state is held in static fields. run calls start, which allocates the
 * arrays and enters the menu loop. menu builds button lists with zesimplemenu and dispatches to
 * game, saving and loading in a RecordStore, character choice and info screens. game runs the
 * frame loop: it reads the key state that keyPressed and keyReleased leave in KC and KP, moves the
 * player and undoes the step when pere reports a hit, then calls render and dolaves. Drawing goes
 * through G followed by repaint and serviceRepaints, and every loop ends once doexit is set.
 */
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.rms.RecordStore;

/**
 * Game logic lives in static methods and fields; the instance supplies the canvas for painting and
 * key events and is reached through T.
 */
public class M extends GameCanvas implements Runnable {

public static Image I;
public static M T;  // наша игра
public static Graphics G; // экранная графика
/**
 * Allocated with 1500 entries in start; drawbackground and setpix index it as stars[i-1], with the
 * shared counter i running from 1.
 */
public static R_102[] stars;

public static Random RNG;

public static Image[] tile;

public static int health;

public static int quest;

public static int key; // нажатая клавиша
public static int keya; // действие клавиши
public static int result;
public static String line;

/**
 * Set to -1 by the exit dialog; the menu and game loops run only while it is 0, so every nested
 * menu and game call unwinds once it changes.
 */
public static int doexit;

/**
 * Last pressed key code, written under the canvas lock and taken and cleared under the same lock
 * by the game loop, so each press is acted on once.
 */
public static int KC;
/**
 * Key currently held: keyReleased sets it back to 0, and the game loop polls it every frame for
 * movement, fire and the cheat sequence.
 */
public static int KP;
public static int clicked;

public static int time;
public static int dt;

/**
 * Holds the clock value at the end of the previous render, so the next render can subtract it to
 * get the frame time.
 */
public static int frameMillis;

/**
 * Twelve player frames cut from the sheet row by row, three per row: index row*3+column.
 */
public static Image[] man;
public static Image man2[],man3[];

/**
 * pldir codes as render uses them: 0 up, 1 left, 2 right, 3 down. plx and ply are the pixel corner
 * of the player's 20x24 collision box.
 */
public static int pldir,plframe,plx,ply,plspeed;

/**
 * loadpictures puts the same image in all four slots; render picks a slot by pldir.
 */
public static Image[] puly;

public static int plimag;


public static int orug,botx,boty;

public static InputStream res;


public static int i;


/**
 * Drawn as HUD icons and, during play, decremented per shot and refilled on reaching 0.
 */
public static int armour;
public static int level;
public static int levelwin;


/**
 * Count of lava cells put out by shots; together with zvezda it must reach 10*level to win.
 */
public static int lava;

public static int id;



/**
 * Only IC[0] is used, as the counter for the allocation loops in start.
 */
public static int[] IC;

public static int zx,zy,zx2,zy2;
/**
 * Visible tile index range, set at the start of render from the camera; redrawmap, pere, dolaves
 * and questing scan only this range.
 */
public static int bx1,by1,bx2,by2;

public static int camx,camy;

public static int cmd;

public static int scr_w,scr_h,scrw,scrh,sw,sh;

public static int x,y;

public static int dx,dy;

public static int q,l;

/**
 * Maps an animation step to a frame column 0..2; plframe runs 0..7, so only the first eight
 * entries are read.
 */
public static int planim[];

public static String platform;

public static int dorandom;
public static int j;

/**
 * -1 once game has started, which adds the Continue button to the main menu.
 */
public static int ingame;

/**
 * dovibor becomes -1 after a character choice or the in-game menu; while it is 0, menu and
 * loadpictures force plimag back to 1.
 */
public static int domusic, dovibor, dodialog;

public static Image[] imag;
public static Image[] lizny;
/**
 * Tile codes indexed map[x][y] with x the column; each value is one digit 0..9 and picks an image
 * from tile. Lava and ore are placed only on code 0 and revert to it; 2 is lava, 3 is ore, and 1,
 * 4, 5, 6 and 9 block movement.
 */
public static int[][] map;


public static String str,fontstring;
public static String cheatstring;
/**
 * Cheat progress 0..5; at 5 the game loop restores health every frame.
 */
public static int s;

public static Command m0,m1,m2;

/**
 * 0 makes game apply the chosen character's starting stats; -1 keeps the current values (Continue
 * or after loading).
 */
public static int load;

/**
 * The only projectile; alive is -1 while in flight and 0 otherwise, so at most one shot exists.
 */
public static R_101 shot;

public static Image gamewin,gameover;

public static int dodialogtime;

public static int doquest,dolava,dozvezda;

/**
 * Ore collected on the current level.
 */
public static int zvezda;

public static RecordStore rs;


 /**
  * Passing false keeps key events flowing to keyPressed and keyReleased.
  */
 public M(){super(false);setFullScreenMode(true);} 
 public void paint(Graphics g){  // функция отрисовки игры
  g.drawImage(I,0,0,Graphics.LEFT|Graphics.TOP); 
 }

 /**
  * Any exception ends the game thread and the MIDlet without a message.
  */
 public void run(){
  try {
   start();
  }
  catch(Exception e) {
   FW.fw.destroyApp(true);
  }
 }
 public void keyPressed(int keyCode)
  {
   // Pairs with the read-and-clear in the game loop, so a press cannot fall between reading KC and
   // zeroing it.
   synchronized (this) { KC = keyCode; }
   KP = keyCode; // нажатая клавиша
  }

 public void keyReleased(int keyCode)
 {
  KP=0;
 }
/**
 * Projects star i-1 with a viewing distance of 200: screen x = scr_w/2 + x*200/(z+200), and y is
 * flipped. With scr_w=240, x=100 and z=300, the point lands at 120+40=160. col sets all three
 * channels, so the point is grey and 0 erases it to the black background; the caller sets the
 * shared i first.
 */
public static void setpix(int col) throws Exception
 {
  int x=0,y=0;
  x=(scr_w/2)+((stars[i-1].x*200)/(stars[i-1].z+200));
  y=(scr_h/2)-((stars[i-1].y*200)/(stars[i-1].z+200));
  G.setColor(col,col,col);
  G.fillRect(x,y,1,1);
 }
 
// звёздное поле на фоне меню
public static void drawbackground()throws Exception{
 // Sizes come from I, the image that paint copies to the screen.
 scr_w=I.getWidth();
 scr_h=I.getHeight();
 
 
 // New Random on each call. Masking the sign bit keeps nextInt non-negative before %, so x falls
 // in [-2w,2w), y in [-2h,2h) and depth in [0,1900).
 RNG=new Random();
 int STARCOUNT=1500;
 i=1;
 while(i<=STARCOUNT)
{
stars[i-1].x=(RNG.nextInt()&Integer.MAX_VALUE)%(scr_w*4)-(scr_w*2); stars[i-1].y=(RNG.nextInt()&Integer.MAX_VALUE)%(scr_h*4)-(scr_h*2); stars[i-1].z=(RNG.nextInt()&Integer.MAX_VALUE)%1900;

 i++;}

G.setColor(0,0,0);
G.fillRect(0,0,scr_w,scr_h);
 
	  int speed=200;
	  
	    // dt is the gap between two clock reads taken back to back, so it is usually 0 or a few
	    // ms. With dt=4 the depth step 200*4/1000 is 0, so the stars are drawn at their random
	    // starting depths.
	    time=(int)System.currentTimeMillis();
	 dt=(int)System.currentTimeMillis()-time;
	  time=(int)System.currentTimeMillis();
	  
	  i=1;
	  
	   // Loops while i<=STARCOUNT. stars must hold at least 1500 entries, as allocated in start().
	   while (((STARCOUNT>=i?0:-1))==0)
	   {
	   // Erases the old point in black before the star moves.
	   setpix(0);
	   stars[i-1].z=stars[i-1].z-((speed*dt)/1000);
	   // A star at depth -200 or nearer is respawned at a new position at the far depth 1900,
	   // which also keeps z+200 above 0 for setpix.
	   if (((((stars[i-1].z>(-speed))?0:-1))!=0)) {stars[i-1].x=(RNG.nextInt()&Integer.MAX_VALUE)%(scr_w*4)-(scr_w*2); stars[i-1].y=(RNG.nextInt()&Integer.MAX_VALUE)%(scr_h*4)-(scr_h*2); stars[i-1].z=1900;}
	   // Brightness falls with depth: z=0 gives 255-255*200/2100=231 and z=1900 gives 0.
	   setpix(255-((255*(stars[i-1].z+speed))/(1900+speed)));
	   
	   i++;
	   
	   }
	   T.repaint();
	   T.serviceRepaints();
	   

	 
 }
/**
 * Character selection: menu index 0..5 sets plimag 1..6, which picks /player/player<n>.png and the
 * starting stats in game. Choosing re-enters menu from inside this call, so the main menu runs
 * nested here until doexit ends it.
 */
public static void vibor()throws Exception { 
 drawbackground();

	
	zesimplemenu.zemenuaddbutton("\u0410\u043d\u0433\u0435\u043b",0);
	zesimplemenu.zemenuaddbutton("\u041f\u0440\u0438\u043d\u0446",0);
	zesimplemenu.zemenuaddbutton("\u0412\u043e\u0438\u043d",0);
	zesimplemenu.zemenuaddbutton("Rockman",0);
	zesimplemenu.zemenuaddbutton("\u0445\u0437",0);
	zesimplemenu.zemenuaddbutton("\u0422\u043e\u0436\u0435 \u0445\u0437",0);
	
	
	zesimplemenu.zesetmenurect(8,8,100,42);
	
	zesimplemenu.zesetmenufloatheight(4);
	int menuy=   zesimplemenu.zebeginmenu();
	// Set before plimag so that menu and loadpictures keep the choice instead of resetting it to
	// 1.
	dovibor=-1;

	// (a!=b?0:-1) yields -1 exactly when a equals b, so this reads menuy==0; the same 0/-1
	// pattern, joined with & and |, stands for and/or throughout the file.
	if (((menuy!=0?0:-1))!=0)
	{
	
	plimag=1;
	
	 menu();
	
	}
	
	if (((menuy!=1?0:-1))!=0)
	{
		
		plimag=2;
   
		 menu();
	}
	
	if (((menuy!=2?0:-1))!=0)
	{
		
		 plimag=3;
   
		 menu();
	}
	
	if (((menuy!=3?0:-1))!=0)
	{
		
		  plimag=4;
   
		 menu();
	}
	
	if (((menuy!=4?0:-1))!=0)
	{
		
		  plimag=5;
   
		 menu();
	}
	
	if (((menuy!=5?0:-1))!=0)
	{
		
		  plimag=6;
   
		 menu();
	}
	
} 
/**
 * In-game menu in the bottom-right corner: index 0 saves, 1 loads, 2 re-enters the main menu.
 * Loaded values land in the static fields the game loop reads, so they take effect on its next
 * frame.
 */
public static void gamemenu()throws Exception { 
 zesimplemenu.zeclearmenu(); 
	
	zesimplemenu.zemenuaddbutton("\u0421\u043e\u0445\u0440\u0430\u043d\u0438\u0442\u044c",1); //Сохранить
	zesimplemenu.zemenuaddbutton("\u0417\u0430\u0433\u0440\u0443\u0437\u0438\u0442\u044c",2); //Загрузить
	zesimplemenu.zemenuaddbutton("\u0412 \u043c\u0435\u043d\u044e",3); //В меню
	zesimplemenu.zesetmenurect(scrw-99,scrh-50,100,54);
	
	zesimplemenu.zesetmenufloatheight(3);
	int menuy=   zesimplemenu.zebeginmenu();

	
	 if (((menuy!=0?0:-1))!=0)
{
saveprogress();
}

	if (((menuy!=1?0:-1))!=0)
{
loadprogress();
}

if (((menuy!=2?0:-1))!=0)
{
	
menu();
}

// Keeps the current character when menu or loadpictures runs later.
dovibor=-1;
	
} 

/**
 * Credits screen; the chosen item is ignored and control returns to the caller's menu loop.
 */
public static void about()throws Exception { 
	
 drawbackground();

	
	zesimplemenu.zemenuaddbutton("\u0410\u0432\u0442\u043e\u0440\u044b",0); //авторы
	zesimplemenu.zemenuaddbutton("Coder1",0);
	zesimplemenu.zemenuaddbutton("Coder2",0);
	zesimplemenu.zemenuaddbutton("Coder3",0);
	zesimplemenu.zemenuaddbutton("Coder4",0);
	zesimplemenu.zemenuaddbutton("Coder5",0);
	
	
	zesimplemenu.zesetmenurect(8,8,100,42);
	
	zesimplemenu.zesetmenufloatheight(6); 
	
	zesimplemenu.zebeginmenu();
	
	}
/**
 * Keypad help screen; it returns once the menu closes.
 */
public static void control()throws Exception { 
	
 drawbackground();
	
	
	zesimplemenu.zemenuaddbutton("1 \u0432\u043f\u0435\u0440\u0451\u0434-\u0432\u043b\u0435\u0432\u043e",1); //1 вперёд-влево
	zesimplemenu.zemenuaddbutton("3 \u0432\u043f\u0435\u0440\u0451\u0434-\u0432\u043f\u0440\u0430\u0432\u043e",1);
	zesimplemenu.zemenuaddbutton("7 \u043d\u0430\u0437\u0430\u0434-\u0432\u043b\u0435\u0432\u043e",1);
	zesimplemenu.zemenuaddbutton("9 \u043d\u0430\u0437\u0430\u0434-\u0432\u043f\u0440\u0430\u0432\u043e",1);
	
	zesimplemenu.zemenuaddbutton("2 \u0432\u043f\u0435\u0440\u0451\u0434",1);
	zesimplemenu.zemenuaddbutton("8 \u043d\u0430\u0437\u0430\u0434",1);
	zesimplemenu.zemenuaddbutton("4 \u0432\u043b\u0435\u0432\u043e",1);
	zesimplemenu.zemenuaddbutton("6 \u0432\u043f\u0440\u0430\u0432\u043e",1);
	
	zesimplemenu.zemenuaddbutton("5 \u043e\u0433\u043e\u043d\u044c",1);
	
	
	zesimplemenu.zesetmenurect(8,8,100,42);
	
	zesimplemenu.zesetmenufloatheight(5); 
	
	zesimplemenu.zebeginmenu();
	
	} 
/**
 * Only index 1 sets doexit; the menu and game loops then end at their next test.
 */
public static void exitdialog()throws Exception
{
	
	zesimplemenu.zeclearmenu();
	
drawbackground();
	zesimplemenu.zemenuaddbutton("\u0412\u0435\u0440\u043d\u0443\u0442\u044c\u0441\u044f",0); //вернуться
	zesimplemenu.zemenuaddbutton("\u0412\u044b\u0439\u0442\u0438",0);
	zesimplemenu.zesetmenurect(8,8,100,42);
	zesimplemenu.zesetmenufloatheight(2); 
	int menuy=   zesimplemenu.zebeginmenu();
	
	if (((menuy!=1?0:-1))!=0)
{
	doexit=-1;
}
	
	}
/**
 * Main menu loop: colours and font are set once, then each pass redraws the background, rebuilds
 * the buttons, runs the menu and dispatches on the chosen button's tag. It returns only once
 * doexit is nonzero.
 */
public static void menu()throws Exception
{
	
	  zesimplemenu.zesetmenucolor(0,0,0);
	  zesimplemenu.zesetmenufontcolor(128,128,128);
	  zesimplemenu.zesetmenuhotcolor(0,80,0);
	  zesimplemenu.zesetmenuhotfontcolor(0,0,0);
	  Lib_font32.init(1);
			Lib_font32.font(0);
			Lib_font32.loadfont("Arial_9");
   do
   {
	   zesimplemenu.zeclearmenu();
	   
	drawbackground();
	   
	zesimplemenu.zemenuaddbutton("\u041d\u043e\u0432\u0430\u044f \u0418\u0433\u0440\u0430",2); //Новая игра
	
	// A session with no game started and no character chosen plays as character 1.
	if (((((ingame!=0?0:-1))&((dovibor!=0?0:-1)))!=0))
	plimag=1;
	
	
	if (((ingame!=-1?0:-1))!=0)
zesimplemenu.zemenuaddbutton("\u041f\u0440\u043e\u0434\u043e\u043b\u0436\u0438\u0442\u044c",11); //Продолжить
	
	zesimplemenu.zemenuaddbutton("\u0412\u044b\u0431\u043e\u0440 \u0438\u0433\u0440o\u043aa",1); //Выбор игрока
	

	
zesimplemenu.zemenuaddbutton("\u0421\u043e\u0445\u0440\u0430\u043d\u0438\u0442\u044c",4); //Сохранить 	
	
zesimplemenu.zemenuaddbutton("\u0417\u0430\u0433\u0440\u0443\u0437\u0438\u0442\u044c",5); //Загрузить

zesimplemenu.zemenuaddbutton("\u0423\u043f\u0440\u0430\u0432\u043b\u0435\u043d\u0438\u0435",3); //Управление
	
zesimplemenu.zemenuaddbutton("\u0421\u043f\u0430\u0441\u0438\u0431\u043a\u0438",6); //Спасибки 		

  zesimplemenu.zemenuaddbutton("\u0412\u044b\u0445\u043e\u0434",7); //Выход
  
 zesimplemenu.zesetmenualign(0);

	zesimplemenu.zesetmenurect(8,8,100,42);
	zesimplemenu.zesetmenufloatheight(   zesimplemenu.zemenugetitemscount());
	
	
	result=   zesimplemenu.zebeginmenu(); 
	
	
	// Continue appears only after a game has started, which shifts button positions; mapping the
	// index to its tag keeps the dispatch stable. With Continue present, index 1 is tag 11;
	// without it, index 1 is tag 1.
	result=( zesimplemenu.zegetmenuitemtag(result)); 
	
	

	// Tag 2 starts with fresh stats and tag 11 resumes with the current ones; game returns only
	// once doexit is set.
	if ((((result!=2?0:-1))!=0))
	{
			load=0;
	 game();
	    }
	
	
	else if ((((result!=11?0:-1))!=0))
	{
			load=(-1);
	 game();
	 }
	else if (((result!=1?0:-1))!=0) 
	   {
		zesimplemenu.zeclearmenu();
		   vibor(); 
	   }
	   
	   else if ((((result!=4?0:-1))!=0))
	{
	
 saveprogress();

	}

	else if ((((result!=5?0:-1))!=0))
    {
	
	loadprogress();	
	}
	else if (((result!=3?0:-1))!=0) 
   {
	zesimplemenu.zeclearmenu();
	   control(); 
   }
   else if ((((result!=6?0:-1))!=0))
	{
	zesimplemenu.zeclearmenu();
	about();
}
	else if ((((result!=7?0:-1))!=0))
	{
		
	zesimplemenu.zeclearmenu();
	exitdialog();
 }
	}while (((doexit==0?0:-1))==0);
	}

/**
 * Writes seven values as decimal strings to records 1..7 of the "Saving" store, which is created
 * on first use: ore, health, x, y, level, lava, character.
 */
public static void saveprogress() throws Exception
{
rs=RecordStore.openRecordStore("Saving",true);
id=rs.getNextRecordID();

			// Runs while id is 7 or less, adding a "0" placeholder each time and taking RS.add's
			// result plus one as the new id. On an empty store, whose next ID is 1, this fills
			// records 1..7 before RS.set writes them.
			while (((id<=7?0:-1))==0)
	{
	    id=RS.add(rs,"0")+1;
}

RS.set(rs,""+zvezda,1);
RS.set(rs,""+health,2);
RS.set(rs,""+plx,3);
RS.set(rs,""+ply,4);
RS.set(rs,""+level,5);
RS.set(rs,""+lava,6);
RS.set(rs,""+plimag,7);
rs.closeRecordStore();
Thread.sleep(1000);
}
/**
 * A store whose next record ID is 1 has never held a record, so nothing is read. Otherwise records
 * 1..7 are parsed in saveprogress order and load is set to -1 so game keeps them. A non-numeric
 * record makes parseInt throw, and the exception reaches run.
 */
public static void loadprogress() throws Exception
{
rs=RecordStore.openRecordStore("Saving",true);
id=rs.getNextRecordID();
			if (((id!=1?0:-1))!=0)
	{
	
	Thread.sleep(1000);
	}
	else
	{
load=(-1);
zvezda=Integer.parseInt(RS.get(rs,1));
health=Integer.parseInt(RS.get(rs,2));
plx=Integer.parseInt(RS.get(rs,3));
ply=Integer.parseInt(RS.get(rs,4));
level=Integer.parseInt(RS.get(rs,5));
lava=Integer.parseInt(RS.get(rs,6));
plimag=Integer.parseInt(RS.get(rs,7));
Thread.sleep(1000);
	
	}

// Closed on both branches.
rs.closeRecordStore();

}
	  
// случайно раскидываем лаву (2) и руду (3) по пустым клеткам
public static void raznob() throws Exception{

// Each pass makes level*20+1 tries at a random cell with coordinates 0..30 and writes only onto
// code 0. Fewer cells than tries may change, and row and column 31 never do; level 1 gives 21
// tries for lava, then 21 for ore, and ore cannot replace lava just placed.
i=0;
while (i<=(level*20))
{
x= (RNG.nextInt()&Integer.MAX_VALUE)%31;
y= (RNG.nextInt()&Integer.MAX_VALUE)%31;

	if ((((map[x][y]!=0?0:-1))!=0)) 
	{   map[x][y]=2;
	}
i++;
}

i=0;
while (i<=(level*20))
{
x= (RNG.nextInt()&Integer.MAX_VALUE)%31;
y= (RNG.nextInt()&Integer.MAX_VALUE)%31;

	if (((( map[x][y]!=0?0:-1))!=0) )
	{   
	map[x][y]=3;
	}

i++;
}

}

/**
 * Loads the images the game draws: end screens scaled to I, three HUD icons, ten 32x32 tiles from
 * one horizontal strip (tile i at x=i*32, matching map codes 0..9) and the chosen character's
 * sheet. It writes into arrays that start allocates.
 */
public static void loadpictures() throws Exception{
 Image loadimage;
 String namey;
 Image sheet;

  gameover= Lib_canvas.resize_image( Image.createImage("/gameover.png"),I.getWidth(),I.getHeight());
 gamewin= Lib_canvas.resize_image(Image.createImage("/gamewin.png"),I.getWidth(),I.getHeight());

   i=1;
  while(i<=3)
  {
  namey=("/game/health"+i)+".png";
   
  loadimage= Lib_safeload.safely_load_image(namey);
  lizny[i-1]=loadimage;
  i++;
  }


 i=0;
  sheet= Lib_safeload.safely_load_image("/game/tile.png");
 	 
while (((9>=i?0:-1))==0)
{
loadimage=Lib_canvas.rotate_image_from_image(sheet,(i)*32,0,32,32,0);


tile[i]=loadimage;


i++;
}

if (((dovibor!=0?0:-1))!=0)
plimag=1;

 

namey= "/player/player"+plimag;
namey= namey+".png";

  sheet= Lib_safeload.safely_load_image(namey);

 
 
x=0;

i=0;
// The sheet is read as 4 rows of 3 frames, each 24x32; x counts 0..11, so row 2, column 1 becomes
// man[7].
while (((3>=i?0:-1))==0)
{
j=0; 
while (((2>=j?0:-1))==0)
{
loadimage=Lib_canvas.rotate_image_from_image(sheet,(j)*24,(i)*32,24,32,0);
man[x]=loadimage;

x++;
j++;
 
}
 


i++;
}



String planz = "000111222111";


i=0;
while (i<=11)
{
planim[i]=Integer.parseInt(String.valueOf(planz.charAt(i)));
i++;
}
loadimage= Lib_safeload.safely_load_image("/game/puly.png");

i=0;
while (((3>=i?0:-1))==0)
{

puly[i]=loadimage;
i++;
}

}



/**
 * Reads /map/map<level>.txt as 32 lines and takes the first 32 characters of each as one-digit
 * codes (line y fills row y). A short line or a non-digit throws. Random lava and ore are added
 * before the stream is closed, so each load gives a different layout.
 */
public static void loadmap() throws Exception{
 String sMapFileName="/map/map"+level;
sMapFileName=sMapFileName+".txt";
 
 res=M.class.getResourceAsStream(sMapFileName);

	
 y=0;
 
 while (((31>=(y)?0:-1))==0)	  
{

line=S.readline(res);

x=0;
while ((( 31>= (x)?0:-1))==0)
{
 
map[x][y]=Integer.parseInt(String.valueOf(line.charAt(x)));

x++;
}

y++;
}
raznob();



res.close();
}

/**
 * Draws only the tile range set by render; cell (x,y) goes to pixel (x*32-camx, y*32-camy).
 */
public static void redrawmap()throws Exception 
{
 y=by1;
 while (((by2>=(y)?0:-1))==0)
{

x=bx1;
while (((bx2>= (x)?0:-1))==0)
{

 G. drawImage(tile[map[x][y]],((x)* 32)-camx,((y)* 32)-camy,Graphics.LEFT|Graphics.TOP);
x++;
}


y++;
}

}
 

/**
 * After 1 s it starts over with load=0 by calling game from inside the current render, so the new
 * session runs nested in the old call chain until doexit ends both. level is not reset, so the
 * restart keeps the level reached.
 */
public static void fin()throws Exception       
{
	
G. drawImage(gameover,0,0,Graphics.LEFT|Graphics.TOP);
	 T.repaint();
	 T.serviceRepaints();
	Thread.sleep(1000);
load=0;
game();
}
public static void win()throws Exception
{

	
	scrw=I.getWidth();
	scrh=I.getHeight();
	
	 G. drawImage(gamewin,0,0,Graphics.LEFT|Graphics.TOP);
	 T.repaint();
	 T.serviceRepaints();
	
	fontstring="\u0421\u043e\u0431\u0440\u0430\u043d\u043d\u043e \u0440\u0443\u0434 "+zvezda;
	fontstring=fontstring+" \u0438\u0437 ";
	
	// The target 10*level matches the win test in render.
	fontstring=fontstring+(level*10);
	
	Lib_font32.drawstring(fontstring,15,(scrh / 2)-G.getFont().getHeight());
	 T.repaint();
	 T.serviceRepaints();
	Thread.sleep(100);
	
	
	fontstring="\u0423\u043d\u0438\u0447\u0442\u043e\u0447\u0435\u043d\u043d\u043e \u043b\u0430\u0432 "+lava;
	fontstring=fontstring+" \u0438\u0437 ";
	
	fontstring=fontstring+(level*10);
	
	Lib_font32.drawstring(fontstring,15,(scrh / 2)-G.getFont().getHeight()+10);
	
	 T.repaint();
	 T.serviceRepaints();
	Thread.sleep(100);
	
	
	
	fontstring="\u0421\u0435\u0439\u0447\u0430\u0441 \u0432\u044b \u043d\u0430 "+level;
	fontstring=fontstring+" \u0443\u0440\u043e\u0432\u043d\u0435";
	
	

	Lib_font32.drawstring(fontstring,15,(scrh / 2)-G.getFont().getHeight()+20);
	
	 T.repaint();
	 T.serviceRepaints();
	Thread.sleep(100);
	
	
	
	
	
	fontstring="\u0421\u0435\u0439\u0447\u0430\u0441 \u0432\u044b \u0431\u0443\u0434\u0435\u0442\u0435 \u043d\u0430 "+(level+1);
	fontstring=fontstring+" \u0443\u0440\u043e\u0432\u043d\u0435";
	
	

	Lib_font32.drawstring(fontstring,15,(scrh / 2)-G.getFont().getHeight()+30);
	
	 T.repaint();
	 T.serviceRepaints();
	Thread.sleep(1000);
	
	
	
	
	
	level++;
	loadmap();
	
	plx=80;
	ply=80;
	lava=0;
	zvezda=0;
}		
public static void render()throws Exception 
{

			// The range is taken from the camera before it moves below, so it reflects the
			// previous call's view.
			bx1=(camx / 32);
			bx2= ((camx+scrw)/ 32);
			by1= (camy / 32);
			by2= ((camy+scrh)/ 32);

 // камера следует за игроком
 if (((camx<=(plx-48)?0:-1))!=0)
 camx=plx-48; 
 
  // With the test above, camx stays between plx-(scrw-72) and plx-48; scrw=240 and plx=300 give
  // 132..252. The y axis uses 48 and scrh-68.
  if (((camx>=(plx-(scrw-72))?0:-1))!=0) 
  camx=plx-(scrw-72); 
  
   if (((camy<=(ply-48)?0:-1))!=0) 
  camy=ply-48; 

   if (((camy>=(ply-(scrh-68))?0:-1))!=0) 
  camy=ply-(scrh-68);

 // и не выходит за края карты
 if (((camx>=1?0:-1))!=0)        
 camx=1;
 // With the test above, camx is held in 1..31*32-scrw-1, which overrides the follow near map
 // edges; scrw=240 gives 1..751.
 if (((camx<=((( 31*32)-scrw)-1)?0:-1))!=0)
 camx=(( 31*32)-scrw)-1;

 if (((camy>=1?0:-1))!=0)
 camy=1;

 if (((camy<=((( 31*32)-scrh)-1)?0:-1))!=0)
 camy=(( 31*32)-scrh)-1;


 redrawmap();

gfxHud();
	
 // Subtracting the int-truncated clock values still gives the elapsed time. A 0 ms frame is
 // skipped to avoid dividing by zero; 40 ms shows FPS 25.
 frameMillis=(int)System.currentTimeMillis()-frameMillis;
 if (((frameMillis==0?0:-1))!=0)        
  {
    int fps=1000/frameMillis;
 	fontstring="FPS: "+fps;

 Lib_font32.drawstring(fontstring,0,60);
}

  frameMillis=(int)System.currentTimeMillis();



 // Health at 0 or below ends the session through fin.
 if (((health>0?0:-1))!=0)    fin();

 // Both counters must reach 10*level. At level 0 the targets are 0, so the first render wins at
 // once and moves to level 1.
 if ((((zvezda<(10*level)?0:-1))&((lava<(10*level)?0:-1)))!=0) win();




 // Beyond level 7 the count wraps back to level 1.
 if (((level<=7?0:-1))!=0)level=1;

 
 


// Sprite row by direction: up row 0, right row 1, down row 2, left row 3; planim gives the column.
// Facing left with plframe 4 draws man[1+9]. Sprites sit 9 px above ply.
if (((pldir!=1?0:-1))!=0)             //левый
    G. drawImage(man[planim[plframe]+(3*3)],plx-camx,ply-camy-9,Graphics.LEFT|Graphics.TOP); 
       
else    
    
if (((pldir!=3?0:-1))!=0)                //нижний
     G. drawImage(man[planim[plframe]+(2*3)],plx-camx,ply-camy-9,Graphics.LEFT|Graphics.TOP);	
   
else      
         
if (((pldir!=2 ?0:-1))!=0)                //правый 
   G. drawImage(man[planim[plframe]+3],plx-camx,ply-camy-9,Graphics.LEFT|Graphics.TOP);
else 
if (((pldir!=0?0:-1))!=0)                                //верхний
G. drawImage(man[planim[plframe]+0],plx-camx,ply-camy-9,Graphics.LEFT|Graphics.TOP);


//------выстрел   
if (shot.alive!=0)
 {
// The shot moves 2 px per frame along one axis. Its sprite is picked by pldir, which cannot change
// while the shot is alive.
shot.x=shot.x+shot.dx;
shot.y=shot.y+shot.dy;

// Any coordinate outside the visible area ends the shot.
if ((((((shot.x>=camx?0:-1))|((shot.x<=(camx+scrw)?0:-1))|((shot.y>=camy?0:-1)))|((shot.y<=(camy+scrh)?0:-1)))!=0)) shot.alive=0;


 if (((pldir!=1?0:-1))!=0)
{
G. drawImage(puly[0],shot.x-camx,shot.y-camy,Graphics.LEFT|Graphics.TOP);

 
  }
else 
if (((pldir!=3?0:-1))!=0)
{
G. drawImage(puly[1],shot.x-camx,shot.y-camy,Graphics.LEFT|Graphics.TOP);

   
   
}
   else
   if (((pldir!=2?0:-1))!=0)
   {
 G. drawImage(puly[2],shot.x-camx,shot.y-camy,Graphics.LEFT|Graphics.TOP);
 
 
   }
   else
    if (((pldir!=0?0:-1))!=0)
   {
G. drawImage(puly[3],shot.x-camx,shot.y-camy,Graphics.LEFT|Graphics.TOP);


   }
   
 
  }
 //---- 
   
   
  fontstring="\u041b\u0430\u0432\u044b="+lava;
	fontstring=fontstring+" \u0438\u0437 ";
	
	fontstring=fontstring+(level*10);
  
	
  Lib_font32.drawstring(fontstring,0,30);
  // Ore and lava counters with their 10*level targets are drawn at y=20 and y=30.
  fontstring="\u0417\u0432\u0451\u0437\u0434="+zvezda;
	fontstring=fontstring+" \u0438\u0437 ";
	
	fontstring=fontstring+(level*10);
  
	
  Lib_font32.drawstring(fontstring,0,20);
}

// здоровье и броня в углу экрана
static void gfxHud()throws Exception
{
  // lizny[0] sits at the left edge, then one lizny[2] per health point on the top row and one
  // lizny[1] per armour point below it, 16 px apart from x=16; health 3 fills x=16, 32 and 48. A
  // count of zero or less draws none, and i is left at the armour count.
  G. setColor(0, 255, 255);

G. drawImage(lizny[1-1],  0,2,Graphics.LEFT|Graphics.TOP);  
i=0;
while (((health-1>=i?0:-1))==0)
{
G. drawImage(lizny[3-1],  (16+ (16*i)),4,Graphics.LEFT|Graphics.TOP);
i++;
}
   
i=0;
while (((armour-1>=i?0:-1))==0)
{
G. drawImage(lizny[2-1],  (16+ (16* i)),19,Graphics.LEFT|Graphics.TOP);
i++;
}
}

/**
 * Plays /dialogs/dialog<n>.gif full-screen at the file's frame delay. The loop ends only when the
 * shared counter i equals 30000; i is not reset here, so the number of frames depends on its value
 * on entry.
 */
public static void dialog(int dialogNumber) throws Exception
{
	
Image dialogimage;
	

    String sDialogFileName="/dialogs/dialog"+dialogNumber;
sDialogFileName=sDialogFileName+".gif";

Lib_anigif3.load_gif_res(sDialogFileName);
	
	int delay= Lib_anigif3.get_delay();

	
	 do
	{
	dialogimage= Lib_anigif3.get_frame();
	
	
G. drawImage(dialogimage,0,0,Graphics.LEFT|Graphics.TOP); 
T.repaint();
	   T.serviceRepaints();
	   
	   Thread.sleep(delay);
	 i++;

	} while (((i!=30000?0:-1))==0);

	
	}

/**
 * Two-stage trigger over the visible cells: touching a tile1 cell while quest is 0 sets quest to
 * 1, then touching a tile2 cell while quest is 1 sets it to 2 and draws the lava text. The last
 * four parameters are not read.
 */
public static void questing(int tile1,int tile2,int unused1,int unused2,int unused3,int unused4)throws Exception
{
// tile1 - тайл первого квеста, tile2 - тайл второго

	
 y=by1;
 while (((by2>=(y)?0:-1))==0)
{

x=bx1;
while (((bx2>= (x)?0:-1))==0)
{
if (((((map[x][y]!=tile1?0:-1))&((quest!=0?0:-1)))!=0))
{
zx=x *32;
zy=y *32;
  
// The player's 20x24 box and the 32x32 cell at (zx,zy) overlap when plx+20>zx, plx<zx+32,
// ply+24>zy and ply<zy+32. plx=50 touches column 1 (32..63) and, since 70>64, column 2 as well.
if (((((((plx+20<= (zx )?0:-1))&((plx>= (zx+32)?0:-1)))&((ply+24<=zy?0:-1)))&((ply>=(zy+32)?0:-1)))!=0))                                                   
quest=1;
}


x++;
}


y++;
}

y=by1;
 while (((by2>=(y)?0:-1))==0)
{

x=bx1;
while (((bx2>= (x)?0:-1))==0)
{
if (((((map[x][y]!=tile2?0:-1))&((quest!=1?0:-1)))!=0))
{
zx=x *32;
zy=y *32;
  
if (((((((plx+20<= (zx )?0:-1))&((plx>=(zx+32)?0:-1)))&((ply+24<=zy?0:-1)))&((ply>=(zy+32)?0:-1)))!=0))                                                   
{
quest=2;
   
   
   fontstring="\u041b\u0430\u0432\u044b="+lava+" \u0438\u0437 5";
	Lib_font32.drawstring(fontstring,50,50);
}


}


x++;
}


y++;
}

	
}

/**
 * The first pass opens dialog 1 for any visible code-4 cell the player overlaps. The second puts
 * out lava: a code-2 cell overlapping the shot position, tested with the same 20x24 box, becomes
 * 0, counts in lava and ends the shot.
 */
public static void dolaves()  throws Exception    
{

y=by1;
 while (((by2>=(y)?0:-1))==0)
{

x=bx1;
while (((bx2>= (x)?0:-1))==0)
{               	
    
	
zx=x *32;
zy=y *32;

 
 
 if ((((map[x][y]!=4?0:-1))!=0))
 { 
    
if (((((((plx+20<= (zx )?0:-1))&((plx>= (zx+32)?0:-1)))&((ply+24<=zy?0:-1)))&((ply>=(zy+32)?0:-1)))!=0))                                                   
{
      dialog(1);
}                                        
}
 
 
x++;
}


y++;
}
 // выстрел гасит лаву
 y=by1;
 while (((by2>=(y)?0:-1))==0)
{

x=bx1;
while (((bx2>= (x)?0:-1))==0)
{               	
    
	
zx=x *32;
zy=y *32;

 
 
 if ((((map[x][y]!=2?0:-1))!=0))
 { 
    
if (((((((shot.x+20<= (zx )?0:-1))&((shot.x>= (zx+32)?0:-1)))&((shot.y+24<=zy?0:-1)))&((shot.y>=(zy+32)?0:-1)))!=0))                                                   
{
  map[x][y]=0;
   lava++;shot.alive=0;
}                                        
}
    

x++;
}

y++;
}

}


/**
 * Clamps the player to 0..970 on both axes, then scans the visible cells for ore, blocking codes
 * and lava. It returns -1 on a hit, which makes the caller undo the step, so picking up ore also
 * blocks that step. It runs once per movement key, so lava damage is per step.
 */
public static int pere()throws Exception 
//код весьма не оптимален
 {

int hit;

hit=0; 

if (((plx>=0?0:-1))!=0)
plx=0;
if (((ply>=0?0:-1))!=0)
ply=0;

if (((plx<=970?0:-1))!=0)
plx=970;
if (((ply<=970?0:-1))!=0)
ply=970;
//обработчик рудов пошёл
 
 y=by1;
 // The inner loops reuse the globals x and y, so when they finish both are past the range and the
 // outer loops stop after one pass. Once hit is -1, ~hit is 0 and no more ore is taken in this
 // call.
 while (((by2>=(y)?0:-1))==0)
{

x=bx1;
while (((bx2>= (x)?0:-1))==0)
{
  
         y=by1;
 while (((by2>=(y)?0:-1))==0)
{

x=bx1;
while (((bx2>= (x)?0:-1))==0)
{

if (((((map[x][y]!=3?0:-1))&(~hit))!=0))
{

zx=x *32;
zy=y *32;
  
if (((((((plx+20<= (zx )?0:-1))&((plx>= (zx+32)?0:-1)))&((ply+24<=zy?0:-1)))&((ply>=(zy+32)?0:-1)))!=0))                                                                                                        
{
hit=-1; 
zvezda++;
map[x][y]=0;

}
}

x++;
}


y++;
}
      //руды кончились   
      
      
  x++;
}


y++;
}
     
     
     //блоки пошли
     
     y=by1;
 while (((by2>=(y)?0:-1))==0)
{

x=bx1;
while (((bx2>= (x)?0:-1))==0)
{

zx=x *32;
zy=y *32;
  // True for codes 1, 9, 6, 5 and 4, and skipped once ore has already set hit.
  if (((((( (( (map[x][y]!=1?0:-1))|((map[x][y]!=9?0:-1)))|((map[x][y]!=6?0:-1)))|((map[x][y]!=5?0:-1)))|((map[x][y]!=4?0:-1))))&(~hit))!=0)         
        {
if (((((((plx+20<= (zx )?0:-1))&((plx>= (zx+32)?0:-1)))&((ply+24<=zy?0:-1)))&((ply>=(zy+32)?0:-1)))!=0))
  {  
  hit=-1;
       }
 }
 
 x++;
}


y++;
}
     
     
     // лава отнимает здоровье
     y=by1;
 while (((by2>=(y)?0:-1))==0)
{

x=bx1;
while (((bx2>= (x)?0:-1))==0)
{

zx=x *32;
zy=y *32;
  // Each overlapped lava cell costs one health, up to four when the box straddles cells, and only
  // if no earlier pass set hit; the 10 ms sleep slows the loop while damage is taken.
  if (((( ( map[x][y]!=2?0:-1))&(~hit))!=0))         
 
                                                   
if (((((((plx+20<= (zx )?0:-1))&((plx>= (zx+32)?0:-1)))&((ply+24<=zy?0:-1)))&((ply>=(zy+32)?0:-1)))!=0))
{                                                                                                  
           health--;
        Thread.sleep(10);
          
        
}
 
 
 x++;
}


y++;
}
return hit;
 
}


/**
 * Runs one play session: it sets starting stats unless load is -1, loads the images and the map,
 * then loops each frame reading keys, moving with pere, drawing with render and checking lava with
 * dolaves until doexit is set. level is not set here, so a new game continues at the current
 * level.
 */
public static void game() throws Exception{
	
	
			// Marks a session as begun, so the menu offers Continue.
			ingame=(-1);
			
			// Starting stats apply only when load is 0, so a loaded game keeps its values. Only
			// plimag 1 to 4 have stats, 5 and 6 take those of 1. Table of speed/health/armour:
			// 5/5/5, 10/5/2, 7/2/5, 20/1/1.
			if (((( (plimag!=1?0:-1)|(plimag<5?0:-1))&((load!=0?0:-1)))!=0))
      {
			plx=80;
			ply=80;
	 
			plspeed=5;
      
      //здоровье,броня
			health=5;
			armour=5;
			lava=0;
			zvezda=0;
			}
			if (((( (plimag!=2?0:-1))&((load!=0?0:-1)))!=0))
      {
			plx=80;
			ply=80;
			
			plspeed=10;
			health=5;
			armour=2;
			lava=0;
			zvezda=0;
			}
	
	if (((( (plimag!=3?0:-1))&((load!=0?0:-1)))!=0))
	{
	plx=80;
	ply=80;
	
	plspeed=7;
	health=2;
	armour=5;
	lava=0;
	zvezda=0;
	}
	
	if (((( (plimag!=4?0:-1))&((load!=0?0:-1)))!=0))
	{
	plx=80;
	ply=80;
	
	plspeed=20;
	health=1;
	armour=1;
	lava=0;
	zvezda=0;
	}
	
	
			botx=40;
			boty=40;
			
			
			loadpictures();
  
			pldir=0;

			// The map is always read fresh, so a resumed or loaded game gets its level's layout
			// with new random lava and ore.
			loadmap();
			
			redrawmap();
			 
			
  render();


	dolaves();

 
  s=0; // указатель степени чита
  
	
  scrw=I.getWidth();
  scrh=I.getHeight();
  
  
  
  
  platform=Lib_scodes.get_platform();
  
 	  cmd= Lib_scodes.get_rightsoftkeycode();
 	  
 do{
 // KP is the held key, so movement repeats every frame while a key is down; keya is its game
 // action, or 0 when no key is held.
 key=KP; // определяем нажатую клавишу
  keya=(key!=0?T.getGameAction(key):0);

 int pressedKey;
	// Taking KC under the lock and clearing it makes the soft-key test below fire once per press.
	synchronized (T) { pressedKey = KC; KC=0; }
	clicked=pressedKey;
    T.repaint();
	   T.serviceRepaints();
	   
	   // чит: 5-4-3-2-1 восстанавливает здоровье
	   if (((((s!=0?0:-1))  &((key!=(Canvas.KEY_NUM5))?0:-1))!=0))
	   {
		// A step advances only when the held key is the next digit of 5-4-3-2-1. One key value is
		// checked per frame, so the steps take separate frames, and a wrong key neither advances
		// nor resets s.
		s=	1;
	   }   
	   if (((((s!=1?0:-1))  &((key!=(Canvas.KEY_NUM4))?0:-1))!=0))
	   {
		s=	2;
	   }
	   
	   if (((((s!=2?0:-1))  &((key!=(Canvas.KEY_NUM3))?0:-1))!=0))
	   {
		s=	3;
	   }
	   
	     if (((((s!=3?0:-1))  &((key!=(Canvas.KEY_NUM2))?0:-1))!=0))
	   {
		s=	4;
	   }
	   
	   if (((((s!=4?0:-1))  &((key!=(Canvas.KEY_NUM1))?0:-1))!=0))
	   {
		s=	5;
	   }
	   
	    if (((( (s!=5?0:-1))!=0)))
	   {
		   health=5;
	   }  
	   
	   
	   
	   // The right soft key code from Lib_scodes opens the in-game menu.
	   if (((clicked!=cmd?0:-1))!=0)
gamemenu();	
	    
	   if (((keya!=Canvas.UP?0:-1))!=0)          
	  {
// ~alive is nonzero unless alive is -1, so pldir changes only while no shot is in flight; diagonal
// keys face up or down.
if (~shot.alive!=0)pldir=0; //вверх
	   ply=ply-plspeed;

        // The step wraps at 8, so plframe stays in 0..7 for planim.
        plframe=  (  plframe  + 1 )%8;
       
			   // A nonzero pere result means the new position hit something, so the step is
			   // undone.
			   if (pere()!=0)       
			  {   ply=ply+plspeed;
           //плр въехал в препятствие возварщаем обратно
			   }
		
	  }
	   if (((keya!=Canvas.GAME_A?0:-1))!=0)  //вверх-влево
	     {
		 
		
   if (~shot.alive!=0)pldir=0; //вверх

	   plx=plx-plspeed;ply=ply-plspeed;

        plframe=  (  plframe  + 1 )%8;
                   
			   if (pere()!=0)       
			  {   plx=plx+plspeed;ply=ply+plspeed;
           //плр въехал в препятствие возварщаем обратно
			   }
	  
	   }
	  if (((keya!=Canvas.GAME_B?0:-1))!=0)  //вверх-вправо
	    {
		
 if (~shot.alive!=0)pldir=0; //вверх

	   plx=plx+plspeed;ply=ply-plspeed;

        plframe=  (  plframe  + 1 )%8;
      
			   if (pere()!=0)       
			  {   plx=plx-plspeed;ply=ply+plspeed;
           //плр въехал в препятствие возварщаем обратно
			   }
		
	   }

	  if (((keya!=Canvas.LEFT?0:-1))!=0)          
	  {
           
if (~shot.alive!=0) pldir=1;
 
	
	plx=plx-plspeed;

        plframe=  (  plframe  + 1 )%8;
                   
			   if (pere()!=0)        
			  {   plx=plx+plspeed;
           //плр въехал в препятствие возварщаем обратно
			   }

	  }

	  if (((keya!=Canvas.RIGHT?0:-1))!=0)         
	  {
           
if (~shot.alive!=0) pldir=2; 

	
	plx=plx+plspeed;
         
        plframe=  (  plframe  + 1 )%8;
                   
			   if (pere()!=0)       
			  {   plx=plx-plspeed;
           //плр въехал в препятствие возварщаем обратно
			   }

	  }
	 
	  if (((keya!=Canvas.DOWN?0:-1))!=0)          
	  {
	 if (~shot.alive!=0)pldir=3; 

		ply=ply+plspeed;
		
			   plframe=  (  plframe  + 1 )%8;
                   

			   if (pere()!=0)        
			  {   ply=ply-plspeed;
           //плр въехал в препятствие возварщаем обратно
			   }

	  }
	  
	  if (((keya!=Canvas.GAME_C?0:-1))!=0)  //вниз-влево
	 {
	 if (~shot.alive!=0)pldir=3; 

		plx=plx-plspeed;ply=ply+plspeed;
		
			   plframe=  (  plframe  + 1 )%8;
                  

			   if (pere()!=0)          
			  {   plx=plx+plspeed;ply=ply-plspeed;
           //плр въехал в препятствие возварщаем обратно
			   }

	 }
	  
	   if (((keya!=Canvas.GAME_D?0:-1))!=0)  //вниз-вправо
	 {
	 if (~shot.alive!=0) 
pldir=3; 

		plx=plx+plspeed;ply=ply+plspeed;
		
			   plframe=  (  plframe  + 1 )%8;
                   

			   if (pere()!=0)          
			  {   plx=plx-plspeed;ply=ply-plspeed;
           //плр въехал в препятствие возварщаем обратно
			   }

	 }
	   
	    if (((keya!= (Canvas.FIRE)?0:-1))!=0)          
	 {
	   // A new shot fires only when none is in flight.
	   if (~shot.alive!=0)       
		{
		  
	   
	     	// Armour is the shot counter here. At 0 it is refilled per character: 5, 2, 14, 14; 5 and 6 as 1.
	     	armour--;
			
		if (((( (armour!=0?0:-1))!=0)))
	{
		Lib_font32.drawstring("\u041f\u0435\u0440\u0435\u0437\u0430\u0440\u044f\u0434\u043a\u0430",(scrw /2),(scrh/2));
		Thread.sleep(1000);
		// Same test as the starting stats: character 1, or 5 and above.
		if (((( (plimag!=1?0:-1)|(plimag<5?0:-1)) !=0)))
		{
            armour=5; 
				}  	   
           if (((( (plimag!=2?0:-1)) !=0)))
		{
            armour=2; 
				}   
				if (((( (plimag!=3?0:-1))!=0)))
           armour=14;
 	 		 if (((( (plimag!=4?0:-1))!=0)))
           armour=14;
	}
	// The shot starts at (plx+10, ply+12), half of the 20x24 box, and moves 2 px per frame in the
	// facing direction.
	shot.x=plx+10;
	shot.y=ply+12;

			   if (((pldir!=0?0:-1))!=0)
			   {
			    shot.dx=0;
				shot.dy=0-2;
			   }
			   else
			   if (((pldir!=1?0:-1))!=0)
			   {
			   
				shot.dx=0-2;
				shot.dy=0;
			   }
			   else
			   if (((pldir!=2?0:-1))!=0)
			   {
			   shot.dx=2;
			   shot.dy=0;
			   }
			    else
			   if (((pldir!=3?0:-1))!=0)
			   {
			    shot.dx=0;
			   shot.dy=2;
			   }
			   
			   
			   
	shot.alive=-1;

		}		
				
		}
	   // render moves the shot before dolaves tests it against lava.
	   render();
	    dolaves();	 

	   }while (((doexit==0?0:-1))==0);
	
}

 /**
  * Allocates and zeroes all shared state: 1500 stars, a 1x1 placeholder for each image slot, the
  * map, planim and the shot. It then runs the main menu and closes the MIDlet when the menu
  * returns. These allocations come before any menu or game call that indexes the arrays.
  */
 public static void start() throws Exception{
 RNG=new Random();
 IC =new int[25];
 KC=0;
 KP=0;
 i=0;
 
stars=new R_102[1500];
 IC[0]=0;
 do
 { 
stars[(IC[0])]=new R_102();
 IC[0]++;
 
 
 } while (IC[0]<=(1500-1));
 
 scr_w=0;
 scr_h=0;
 time=0;
 dt=0;
 m0=new Command(new String(),1,1);
 m1=new Command(new String(),1,1);
 m2=new Command(new String(),1,1);
 cmd=0;
 platform=new String();
 load=0;
 fontstring=new String();
 frameMillis=0;
 dorandom=0;
  doquest=0;
  dozvezda=0;
  dolava=0;
  dodialogtime=0;
  dodialog=0;
  quest=0;
  key=0;
  keya=0;
  result=0;
  doexit=0;
 
 man=new Image[12];
 IC[0]=0;
 do
 {
 man[IC[0]]=Image.createImage(1,1);
 IC[0]++;
 } while (IC[0]<=(12-1));
  
 man2=new Image[12];
 IC[0]=0;
 do
 {
 man2[IC[0]]=Image.createImage(1,1);
 IC[0]++;
 } while (IC[0]<=(12-1));
 
 man3=new Image[12];
 IC[0]=0;
 do
 {
 man3[IC[0]]=Image.createImage(1,1);
 IC[0]++;
 } while (IC[0]<=(12-1));
 
 
   imag=new Image[3];
  IC[0]=0;
  do{
 imag[IC[0]]=Image.createImage(1,1);
  IC[0]++;
   }while (IC[0]<=(3-1));
 
 tile=new Image[10];
 IC[0]=0;
 do{
tile[IC[0]]=Image.createImage(1,1);
 IC[0]++;
 }while (IC[0]<=(10-1));

 
 puly=new Image[4];
 IC[0]=0;
 do{
 puly[IC[0]]=Image.createImage(1,1);
 IC[0]++;
 }while (IC[0]<=(4-1));

 lizny=new Image[3];
 IC[0]=0;
 do{
 lizny[IC[0]]=Image.createImage(1,1);
 IC[0]++;
 }while (IC[0]<=(3-1));

 gamewin=Image.createImage(1,1);
 gameover=Image.createImage(1,1);
 clicked=0;

  
 zvezda=0;
 level =0; 
 health=0;
  s=0; 
 lava=0;
 dx=0;
 dy=0;
 
 // Indices 0..31, matching the 32 lines and columns read by loadmap.
 map=new int[31+1][31+1];
 
 j=0;
 x=0;
 y=0;

  plimag=0;


   zx=0;
 zy=0;
 zx2=0;
 zy2=0;

 q=0;
 l=0;
 
  armour=0; 
  bx1=0;
 bx2=0;
 
 by1=0;
 by2=0;
 
  orug=0; 
  ingame=0; 

  domusic=0; 
  dovibor=0; 
  levelwin=0;

 camx=0;
  camy=0; 

 plx=0;
 ply=0;
 plspeed=0;
 
 botx=0;
 boty=0;
 
 pldir=0;
 plframe=0;
  // 29 entries; loadpictures fills the first 12.
  planim=new int[24+5];
 
 scrh=0; scrw=0;
 id=0;

  str=new String();

	//строка чита
	cheatstring=new String();
	
 sw=0; sh=0;
	shot=new R_101();
	
	res=null;
	line=new String();

 
 menu();
  
FW.fw.destroyApp(true);

}
 

}
