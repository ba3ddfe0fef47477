/*
 * Supplies localized display text for enum values from the resource bundle with base name
 * "i18n/enums/ur_gui_enums". Each getter fetches a fixed dotted key from the requested locale's
 * bundle and returns "!key!" on any exception, and getDefaultLocale returns an instance backed
 * only by the Locale.ROOT bundle.
 */
package com.ur.i18n.impl;

import com.ur.i18n.EnumsResource;
import com.ur.lang.resources.LocaleProvider;
import com.ur.lang.resources.UTF8Control;
import com.ur.util.IterableEnumerationWrapper;

import java.util.Locale;
import java.util.ResourceBundle;

public class EnumsResourceImpl implements EnumsResource {
    /**
     * Keeps what follows the last "resources/" (ten characters), giving the base name
     * "i18n/enums/ur_gui_enums".
     */
    private final String fileName = "/home/docker/com.ur.view.polyscope/src/main/resources/i18n/enums/ur_gui_enums".substring("/home/docker/com.ur.view.polyscope/src/main/resources/i18n/enums/ur_gui_enums".lastIndexOf("resources/") + 10);
    private final ResourceBundle resource;
    private final ResourceBundle defaultResource;

    public EnumsResourceImpl(final LocaleProvider provider) {
        this(provider.getLocale());
    }

    public EnumsResourceImpl(final Locale locale) {
        defaultResource = ResourceBundle.getBundle(this.fileName, Locale.ROOT, new UTF8Control());
        resource = ResourceBundle.getBundle(this.fileName, locale, new UTF8Control());
    }

    private EnumsResourceImpl(final ResourceBundle defaultBundle) {
        this.defaultResource = defaultBundle;
        this.resource = defaultBundle;
    }

    @Override
    public String toolcommBaudrate() {
        // The dotted key is one literal bundle key; ResourceBundle gives the dot no nesting
        // meaning.
        try { return resource.getString("toolcomm.BaudRate"); }
        catch(Exception ex) { return "!toolcomm.BaudRate!"; }
    }
    @Override
    public String toolcommParity() {
        try { return resource.getString("toolcomm.Parity"); }
        catch(Exception ex) { return "!toolcomm.Parity!"; }
    }
    @Override
    public String toolcommStopbits() {
        try { return resource.getString("toolcomm.StopBits"); }
        catch(Exception ex) { return "!toolcomm.StopBits!"; }
    }
    @Deprecated
    @Override
    public String get( final String key ) {
        try { return resource.getString(key); }
        catch( final Exception ex ) { return "!"+key+"!"; }
    }

    @Override
    public boolean contains( final String key ) {
        return this.resource.containsKey( key );
    }

    @Override
    public Iterable<String> getKeys() {
        return new IterableEnumerationWrapper<String>( resource.getKeys() );
    }

    public EnumsResource getDefaultLocale() {
        // Both fields of the new instance hold the root bundle, so every lookup it makes reads the
        // root locale.
        return new EnumsResourceImpl( this.defaultResource );
    }
}
