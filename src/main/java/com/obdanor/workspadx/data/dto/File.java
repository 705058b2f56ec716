/*
 * Marker type for file entries; it declares no methods.
 */
package com.obdanor.workspadx.data.dto;

public interface File {
}
