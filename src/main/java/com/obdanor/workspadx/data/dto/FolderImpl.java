/*
 * Maps a folder element and links folders into a tree through their child lists. The id, total,
 * parent, display, type and fetchDate values come from XML, and child folders arrive as inline
 * child entries through the setChildren and getChildren pair. The local id and sync state live
 * only in memory. addSubfolder attaches a folder under the node whose id matches its parent and
 * keeps that child list sorted by compareTo, while hasId searches the whole subtree.
 */
package com.obdanor.workspadx.data.dto;

import com.obdanor.workspadx.utils.StringHelperKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

@Root(name = "folder", strict = false)
public class FolderImpl implements Folder {

	/**
	 * The field itself is skipped by the XML mapping; the annotated setChildren and getChildren
	 * methods carry child entries instead. It starts empty, so addSubfolder can append to it
	 * directly.
	 */
	@Transient
	private List<FolderImpl> childItems = new ArrayList<>();

	/**
	 * Starts as an empty string, not null, until a constructor or setSyncState replaces it.
	 */
	@Transient
	private String syncState = "";

	@Transient
	private int localid; // internal local database id

	@Attribute(required = false)
	private String id;

	@Element(required = false)
	private int total;

	@Element(required = false)
	private String parent; // parent ID (only for subfolders)

	@Element(required = false)
	private String display;

	@Element(required = false)
	private String type;

	@Element(required = false)
	private long fetchDate;

	public FolderImpl() {
	}

	/**
	 * type must be non-null because type.getValue() is called on it; only its string value is
	 * stored.
	 */
	public FolderImpl(String id, int localId, String parent, String display, Type type, int total, String syncState, long fetchDate) {
		this.id = id;
		this.localid = localId;
		this.parent = parent;
		this.display = display;
		this.type = type.getValue();
		this.total = total;
		this.syncState = syncState;
		this.fetchDate = fetchDate;
	}

	@Override
	public void setFolderType(Type type) {
		this.type = type.getValue();
	}

	@Override
	public Type getFolderType() {
		// A null stored type maps to Type.UNKNOWN instead of being passed to the lookup.
		return type == null ? Type.UNKNOWN : Type.Companion.getType(type);
	}

	/**
	 * Stores the given list itself, not a copy, so later changes by the caller show up here. An
	 * empty list throws IllegalArgumentException, and a null one throws NullPointerException from
	 * isEmpty.
	 */
	@ElementList(entry = "child", inline = true, required = false)
	public void setChildren(List<FolderImpl> list) {
		if(list.isEmpty()) {
			throw new IllegalArgumentException("Empty child list");
		}
		this.childItems = list;
	}

	@Override
	@ElementList(entry = "child", inline = true, required = false)
	public List<FolderImpl> getChildren() {
		return childItems;
	}

	@Override
	public String getUid() {
		return id;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public void setId(String id) {
		this.id = id;
	}
	
	@Override
	public String getSyncState() {
		return this.syncState;
	}

	@Override
	public void setSyncState(String syncState) {
		this.syncState = syncState;
	}

	 
	@Override
	public int getTotal() {
		 return total;
	 }
	 
	 @Override
	 public void setTotal(int total) { this.total = total; }
	 
	 
	 @Override
	 public int getLocalId() { return localid; }
	 
	 @Override
	 public void setLocalId(int localid) { this.localid = localid; }
	 
	 @Override
	 public String getDisplayName() { return this.display; }
	 
	 @Override
	 public String getName() { return this.display; }

    @Override
    public void setDisplayName(String display) {
        this.display = display;
    }

	 @Override
	 public String getParent() { return this.parent; }
	 
	 @Override
	 public void setParent(String parent) {
		this.parent = parent;
	 }

	@Override
	public long getFetchDate() {
		return fetchDate;
	}

	@Override
	public void setFetchDate(long fetchDate) {
		this.fetchDate = fetchDate;
	}

	 /**
	  * Depth-first search over this folder and all its descendants. For root 1 with child 2, whose
	  * child is 3, hasId("3") checks 1, then descends into 2 and then 3, and returns true. A null
	  * id on any visited folder throws NullPointerException.
	  */
	 public boolean hasId(String id) {
		 if(this.id.equals(id)) return true;
		 for(FolderImpl subfolder : childItems) {
			 if(subfolder.hasId(id))
				 return true;
		 }
		 return false;
	 }
	 
	 /**
	  * Appends fld to every folder in this subtree whose id equals fld.parent, then re-sorts that
	  * child list. If no folder matches, fld is dropped without error. A parent must therefore be
	  * added before its children, because a child whose parent is not yet in the tree finds no
	  * match.
	  */
	 public void addSubfolder(FolderImpl fld) {
		 if(id.equals(fld.parent)) {
			 childItems.add(fld);
			 Collections.sort(childItems);
		 }
		 else {
			 for(FolderImpl fimpl : childItems) {
				 fimpl.addSubfolder(fld);
			 }
		 }
	 }

	/**
	 * Orders first by the Type order value, lower first, then by display name through
	 * compareStringsWithMailFoldersOrder. For orders 1 and 3 the difference is -2, so this folder
	 * sorts earlier. A Folder that is not a FolderImpl compares as equal.
	 */
	@Override
	public int compareTo(Folder another) {

		if (!(another instanceof FolderImpl)) {
			return 0;
		}

		Type myType = this.getFolderType();
		Type otherType = another.getFolderType();
		int diff =  myType.getOrder() - otherType.getOrder();
		if ( diff == 0) {
			return StringHelperKt.compareStringsWithMailFoldersOrder(this.getDisplayName(), another.getDisplayName());
		} else {
			return diff;
		}
	}

    /**
     * Compares every field including the full child lists, so equality is checked recursively
     * across the whole subtree.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FolderImpl folder = (FolderImpl) o;
        return localid == folder.localid &&
                total == folder.total &&
                fetchDate == folder.fetchDate &&
                Objects.equals(childItems, folder.childItems) &&
                Objects.equals(syncState, folder.syncState) &&
                Objects.equals(id, folder.id) &&
                Objects.equals(parent, folder.parent) &&
                Objects.equals(display, folder.display) &&
                Objects.equals(type, folder.type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(childItems, syncState, localid, id, total, parent, display, type, fetchDate);
    }

    /**
     * Includes childItems, so the output nests every descendant.
     */
    @Override
    public String toString() {
        return "FolderImpl{" +
                "childItems=" + childItems +
                ", syncState='" + syncState + '\'' +
                ", localid=" + localid +
                ", id='" + id + '\'' +
                ", total=" + total +
                ", parent='" + parent + '\'' +
                ", display='" + display + '\'' +
                ", type='" + type + '\'' +
                ", fetchDate=" + fetchDate +
                '}';
    }
}
