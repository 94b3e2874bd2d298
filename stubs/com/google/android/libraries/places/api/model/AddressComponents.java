// Stand-in for the Places SDK's AddressComponents (a place's address parts): only named as a Place getter's type; the app
// never has one.
package com.google.android.libraries.places.api.model;

public abstract class AddressComponents {
}
