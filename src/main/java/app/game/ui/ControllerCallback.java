package app.game.ui;

import d.e.b.b.a.b_2;

/**
 * Banner callback for the game list: only e() acts, marking the banner and reloading the config.
 */
public class ControllerCallback extends b_2
{
	public final GameListFragment controller;
	
	public ControllerCallback(GameListFragment gameListFragment)
	{
		this.controller = gameListFragment;
	}

	@Override
	public void e()
	{
		controller.adConfig.googleBanner.markClicked();
		controller.reloadAdConfig();
	}
	
	@Override
	public void a(int i)
	{
			
	};
	
	@Override
	public void a()
	{
			
	};
	
	@Override
	public void c()
	{
		
	};
	
	@Override
	public void d()
	{
			
	};
}
