package diplomat.model;

import java.io.Serializable;

/**
 * Key details carried by a cloud request.
 */
public class KeyInfo implements Serializable {
}
