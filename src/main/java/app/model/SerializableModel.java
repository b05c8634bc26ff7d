/*
 * Empty abstract base whose subclasses become Serializable by extending it.
 */
package app.model;

import java.io.Serializable;

public abstract class SerializableModel implements Serializable {

}
