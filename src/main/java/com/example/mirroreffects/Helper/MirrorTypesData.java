/*
 * Holds one mirror choice as an int image value, a name, an int mirror type and an orientation
 * string, set in the constructor and read back through getters.
 */
package com.example.mirroreffects.Helper;

public class MirrorTypesData 
{
	int MirrorImage;
	String mirrorName;
	int mirrorType;
	String orientation;
	public MirrorTypesData(int image,String name,int mirrortype,String orient) 
	{
		MirrorImage=image;
		mirrorName=name;
		mirrorType=mirrortype;
		orientation=orient;
	}
	public int getImage()
	{
		return MirrorImage;
	}
	public String getName()
	{
		return mirrorName;
	}
	
	public int getMirrortype()
	{
		return mirrorType;
	}
	
	public String getorientation() {
		return orientation;
	}


}
