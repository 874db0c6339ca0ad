/*
 * Public name for the row-list data section; its behaviour comes from its base class.
 */
package com.renlevio.datamodel;

public class ListDataSection extends _ListDataSection{

}
