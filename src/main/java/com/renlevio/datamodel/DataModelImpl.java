/*
 * Public concrete data model; all of its behaviour comes from its package-private base class.
 */
package com.renlevio.datamodel;

public class DataModelImpl extends _DataModelImpl {

}
