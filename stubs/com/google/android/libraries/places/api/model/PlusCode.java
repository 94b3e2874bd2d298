// Stand-in for the Places SDK's PlusCode (a place's plus code): only named as a Place getter's type; the app
// never has one.
package com.google.android.libraries.places.api.model;

public abstract class PlusCode {
}
