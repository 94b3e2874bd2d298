/*
 * Holds a tracker notification's title and its second-page text, both set in the constructor and
 * only read afterwards.
 */
package com.evtania.cyclenow.service.tracker;

class TrackerNotificationContent{

	private String contentTitle;
	private String secondPageContent;

	TrackerNotificationContent(final String contentTitle, final String secondPageContent){
		this.contentTitle = contentTitle;
		this.secondPageContent = secondPageContent;
	}

	String getContentTitle(){
		return contentTitle;
	}

	String getSecondPageContent(){
		return secondPageContent;
	}

}
