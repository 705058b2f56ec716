package com.obdanor.workspadx.data.db.entities;

/**
 * Has no members, so an instance carries no state.
 */
public class Flags {
}
