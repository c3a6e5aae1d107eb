package ms.imfusion.model;

/**
 * Base of chat messages.
 */
public class MMessage extends MModel {
}
