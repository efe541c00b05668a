package unnamed;

/**
 * Data set of a histogram plot (MainArt.addPlot); nothing fills it yet.
 */
public class VectorDataSet {
}
