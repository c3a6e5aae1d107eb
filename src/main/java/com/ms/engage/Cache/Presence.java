/*
 * Pairs a presence label with an icon: the busy drawable for exactly "Busy", otherwise the online
 * icon.
 */
package com.ms.engage.Cache;

import com.ms.engage.R;

public class Presence {

	public String	presenceText;
	public boolean 	checked;
	public int		presenceImage;
	
	public Presence(String presenceText){
		this.presenceText = presenceText;
		presenceImage = presenceText.equals("Busy") 
				? R.drawable.dnd_icon : R.drawable.online_icon;
	}
}
