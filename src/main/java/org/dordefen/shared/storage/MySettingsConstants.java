package org.dordefen.shared.storage;

/**
 * Marks the classes of the settings storage; it holds no constants yet.
 */
public interface MySettingsConstants {
}
