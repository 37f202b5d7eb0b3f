package dormerix.core;

import java.util.Vector;

public final class TextLayout
{
    public static Vector wrapText(String paramString1, String paramString2)
    {
        return wrapLines(paramString1, paramString2, GameState.screenWidth, 0);
    }

    public static Vector wrapTextToWidth(String paramString1, String paramString2, int paramInt)
    {
        return wrapLines(paramString1, paramString2, paramInt, 0);
    }

    public static Vector wrapLines(String paramString1, String paramString2, int paramInt1, int paramInt2)
    {
        int i = 0;
        Vector localVector = new Vector();

        GameState.defaultFont.encode(paramString2);

        // split at character 255 first, then wrap each part to the width
        while (true)
        {
            int k = paramString1.indexOf(255, i);
            if (k == -1)
            {
                if (i < paramString1.length())
                {
                    localVector.addElement(paramString1.substring(i, paramString1.length()));
                }
                if (localVector.size() == 0)
                {
                    localVector.addElement(paramString1);
                }
                return wrapSegments(localVector, paramInt1, paramInt2);
            }
            localVector.addElement(paramString1.substring(i, k));
            i = k + 1;
        }
    }

    private static Vector wrapSegments(Vector paramVector, int paramInt1, int paramInt2)
    {
        int i = 0;
        Vector localVector = new Vector();

        String str2 = GameState.defaultFont.encode(" ");
        String str4 = new String("");
        String str1 = null;
        String str3;
        String str5;
        for (i = 0; ; i++)
        {
            if (i >= paramVector.size())
            {
                return localVector;
            }
            str3 = (String)paramVector.elementAt(i);
            int k = 0;
            str1 = new String("");
            while (true)
            {
                int spacePos = str3.indexOf(str2, k);
                if (spacePos == -1)
                {
                    str5 = str1 + str3.substring(k);
                    if (getStringWidth(str5, paramInt2) >= paramInt1)
                    {
                        localVector.addElement(str1);
                        localVector.addElement(str3.substring(k));
                    }
                    else
                    {
                        localVector.addElement(str5);
                    }
                    break;
                }
                str5 = str1 + str3.substring(k, spacePos + 1);
                if (getStringWidth(str5, paramInt2) >= paramInt1)
                {
                    localVector.addElement(str1);
                    str1 = str3.substring(k, spacePos + 1);
                }
                else
                {
                    str1 = str1 + str3.substring(k, spacePos + 1);
                }
                k = spacePos + 1;
            }
        }
    }

    public static int getStringWidth(String paramString, int paramInt)
    {
        return (int)GameState.getFont(paramInt).stringWidth(paramString);
    }

    public static void drawString(String paramString, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
    {
        GameState.getFont(paramInt4).drawString(paramString, paramInt1, paramInt2, paramInt3);
    }
}
