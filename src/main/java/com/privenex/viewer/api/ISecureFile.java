package com.privenex.viewer.api;

/**
 * Marks the host's secure-file implementation. While one is registered (PolarisViewer.setSecureFile)
 * the viewer treats documents as secure files.
 */
public interface ISecureFile {
}
