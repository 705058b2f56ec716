/*
 * Maps a folders element: the inline folder entries plus optional syncstate and more attributes,
 * both kept as strings. Equality, hashing and toString cover all three fields.
 */
package com.obdanor.workspadx.data.dto;

import java.util.List;
import java.util.Objects;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "folders", strict = false)
public class Folders {

	/**
	 * Has no initializer, so getFolderItems returns null until the deserializer fills it.
	 */
	@ElementList(inline = true, required = false)
	private List<FolderImpl> items;

	@Attribute(name = "syncstate", required = false)
	private String syncstate;

	@Attribute(name = "more", required = false)
	private String more;

	public List<FolderImpl> getFolderItems() {
		return items;
	}

	public String getSyncState() {
		return syncstate;
	}

	@Override
	public String toString() {
		return "Folders{" +
				"syncstate='" + syncstate + '\'' +
				", more='" + more + '\'' +
				", items=" + items +
				'}';
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		Folders folders = (Folders) o;
		return Objects.equals(syncstate, folders.syncstate) &&
				Objects.equals(more, folders.more) &&
				Objects.equals(items, folders.items);
	}

	@Override
	public int hashCode() {
		return Objects.hash(syncstate, more, items);
	}
}
