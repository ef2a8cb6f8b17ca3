/*
 * Reordering these constants changes the view-type number of each kind.
 */
package model;

/**
 * The kind of a row of the documents list; its ordinal is the row's view type.
 */
public enum DocumentType {
    IMAGE,
    TEXT
}
