import javax.microedition.lcdui.Image;

public class Lib_safeload
{
    /**
     * Any Throwable, not just a missing file, yields the 1x1 image.
     */
    public static Image safely_load_image(String filename)
    {
        //File could be missing. Fall back to a blank 1x1 image.
        try
        {
            return Image.createImage(filename);
        }
        catch(Throwable e)
        {
            return Image.createImage(1,1);
        }
    }
}
