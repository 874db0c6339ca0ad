/*
 * Public name for the single-map data section; its behaviour comes from its base class.
 */
package com.renlevio.datamodel;

public class DefaultDataSection extends _DefaultDataSection{

}
