/*
 * Marker interface that extends SourceInterface without adding any members.
 */
package com.obdanor.workspadx.data.dto

interface LocalSourceInterface: SourceInterface
