// Stand-in for the Places SDK's OpeningHours (a place's opening hours): only named as a Place getter's type; the app
// never has one.
package com.google.android.libraries.places.api.model;

public abstract class OpeningHours {
}
