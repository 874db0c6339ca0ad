/*
 * Marker type for whatever a section manager stores; it declares no methods.
 */
package com.renlevio.datamodel;

public interface Section extends Cloneable{

}
