package app.game.ui;

import com.renvovio.braingame.DragDropInTable;

import d.e.b.b.a.b_2;

/**
 * Banner listener for the table screen. Only callback e() does anything: it marks the banner clicked
 * and reloads the ad config.
 */
public class TableAdListener2 extends b_2
{
	public final DragDropInTable table;

	public TableAdListener2(DragDropInTable table)
	{
		this.table = table;
	}

	@Override
	public void d()
	{
		
	}

	@Override
	public void a(int ignored)
	{
		
	}

	@Override
	public void c()
	{
		
	}

	@Override
	public void e()
	{
		this.table.adConfig.googleBanner.markClicked();
		this.table.reloadAdConfig();
	}

	@Override
	public void a()
	{
		
	}
}
