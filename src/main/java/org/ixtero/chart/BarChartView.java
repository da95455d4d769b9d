/*
 * Builds a vertical bar chart of today's per-app traffic in megabytes for whichever network the
 * application reports as current, with one Download and one Upload bar per app. Each constructor
 * and reload run the same chain: createDataset opens a fresh DataManager and reads the rows,
 * createChart styles a chart around that dataset, and the result goes to setChart. reload first
 * closes and reopens the database of the DataManager held at that moment, and only then does
 * createDataset replace it.
 */
package org.ixtero.chart;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import java.util.List;

import org.afree.chart.AFreeChart;
import org.afree.chart.ChartFactory;
import org.afree.chart.axis.CategoryAxis;
import org.afree.chart.axis.CategoryLabelPositions;
import org.afree.chart.axis.NumberAxis;
import org.afree.chart.plot.CategoryPlot;
import org.afree.chart.plot.PlotOrientation;
import org.afree.chart.renderer.category.BarRenderer;
import org.afree.data.category.CategoryDataset;
import org.afree.data.category.DefaultCategoryDataset;
import org.afree.graphics.GradientColor;
import org.afree.graphics.SolidColor;
import org.ixtero.BandwidthApplication;
import org.ixtero.dao.BandwidthModel;
import org.ixtero.dao.DataManager;

public class BarChartView extends ChartView {
	/**
	 * Set again by every createDataset call, so it holds the manager of the latest load.
	 */
	private DataManager dataManager;

	private Context context;

	public BarChartView(Context context) {
		super(context);
		this.context = context;
		setChart(createChart(createDataset(context)));
	}

	/**
	 * Used when the view is inflated from a layout, as R.layout.graph does.
	 */
	public BarChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setChart(createChart(createDataset(context)));
	}

	/**
	 * Picks mobile or Wi-Fi totals per row by comparing the application's network name with
	 * NETWORK_TYPE_MOBILE; any other name takes the Wi-Fi columns. With no rows the dataset is
	 * empty and no bars are drawn.
	 */
	private CategoryDataset createDataset(Context context) {
		setDataManager(new DataManager(context));
		List<BandwidthModel> appList = getDataManager().findAllApps();
		BandwidthApplication application=(BandwidthApplication) context.getApplicationContext();
		final String series1 = "Download";
		final String series2 = "Upload";
		DefaultCategoryDataset dataset = new DefaultCategoryDataset();

		for (int i = 0; i < appList.size(); i++) {
			BandwidthModel model = appList.get(i);
			String category = model.getName();
			double download=0;
			double upload=0;
			if(application.getNetworkName().equals(BandwidthApplication.NETWORK_TYPE_MOBILE)){
				download = model.getMobileDownload();
				upload = model.getMobileUpload();
			}else{
				download = model.getWifiDownload();
				upload = model.getWifiUpload();
			}
			// Bytes to mebibytes: 5,242,880 bytes / 1024 / 1024 gives 5.0, matching the "Data
			// (MB)" axis.
			download = download / 1024 / 1024;
			// Download is added before Upload for the first category, so Download becomes series 0
			// and Upload series 1, the indices createChart paints green and red.
			dataset.addValue(download, series1, category);
			upload = upload / 1024 / 1024;
			dataset.addValue(upload, series2, category);

		}
		return dataset;
	}

	private static AFreeChart createChart(CategoryDataset dataset) {

		// create the chart...
		AFreeChart chart = ChartFactory.createBarChart("Bandwidth Monitor",
				"Application", "Data (MB)", dataset, PlotOrientation.VERTICAL,
				true, // include legend
				true, false);

		chart.setBackgroundPaintType(new SolidColor(Color.WHITE));

		CategoryPlot plot = (CategoryPlot) chart.getPlot();
		NumberAxis rangeAxis = (NumberAxis) plot.getRangeAxis();
		rangeAxis
				.setStandardTickUnits(NumberAxis.createIntegerTickUnits());

		BarRenderer renderer = (BarRenderer) plot.getRenderer();

		renderer.setDrawBarOutline(false);
		GradientColor gp0 = new GradientColor(Color.GREEN, Color.rgb(0, 64,
				0));
		GradientColor gp1 = new GradientColor(Color.RED, Color.rgb(64, 0,
				0));

		renderer.setSeriesPaintType(0, gp0);
		renderer.setSeriesPaintType(1, gp1);

		CategoryAxis domainAxis = plot.getDomainAxis();
		// Labels tilt upward by π/6, that is 30 degrees.
		domainAxis
				.setCategoryLabelPositions(CategoryLabelPositions
						.createUpRotationLabelPositions(Math.PI / 6.0));
		return chart;

	}
	
	/**
	 * resetDb acts on the previous load's manager; the new rows come from the manager
	 * createDataset creates next.
	 */
	public void reload() {
		getDataManager().resetDb();
		setChart(createChart(createDataset(context)));
	}

	public DataManager getDataManager() {
		return dataManager;
	}

	public void setDataManager(DataManager dataManager) {
		this.dataManager = dataManager;
	}
}
