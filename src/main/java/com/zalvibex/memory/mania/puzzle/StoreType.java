/*
 * Holds store flags and ad unit id strings as static fields. Creating an instance overwrites both
 * ad ids for the first flag found set among SAMSUNG, AMAZON and SLIDEME, checked in that order.
 * When none of them is set, the default values stay.
 */
package com.zalvibex.memory.mania.puzzle;

public class StoreType 
{
	public static boolean GOOGLE = true; 
	public static boolean SAMSUNG = false;
	public static boolean AMAZON = false;
	public static boolean OTHERS = false;
	public static boolean SLIDEME = false;
	/**
	 * Returns "SAMSUNG" only when that flag is set; otherwise it returns "GOOGLE", whatever the
	 * other flags are.
	 */
	public static String getPromoString()
	{
		String share_string = "GOOGLE";
		if (SAMSUNG)
			share_string = "SAMSUNG";
		return share_string;
	}
	public static String admob_id_small = "ca-app-pub-0000000000000000/1111111111";
	public static String admob_id_large = "ca-app-pub-0000000000000000/2222222222";
	public static String review_url = "";
	
	public StoreType(){
		if(SAMSUNG == true)
		{
			admob_id_small = "ca-app-pub-0000000000000000/3333333333";
			admob_id_large = "ca-app-pub-0000000000000000/4444444444";
		}
		else if (AMAZON == true)
		{
			admob_id_small = "ca-app-pub-0000000000000000/5555555555";
			admob_id_large = "ca-app-pub-0000000000000000/5555555555";
		}
		else if(SLIDEME == true)
		{
			admob_id_small = "ca-app-pub-0000000000000000/5555555555";
			admob_id_large = "ca-app-pub-0000000000000000/5555555555";
		}
	}

}
