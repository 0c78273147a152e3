package wmt.common.framework;

/**
 * Marks a model that supplies the labels of a settings panel.
 */
public interface LabelProvider extends MessageHandler {
}
