// Stand-in for the Bukkit API; not part of Blings.
package org.bukkit.command;

public final class PluginCommand extends Command
{
	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor)
	{
		this.executor = executor;
	}

	@Override
	public boolean execute(CommandSender sender, String label, String[] args)
	{
		// No permission test, and no usage message on false, unlike Bukkit.
		return executor.onCommand(sender, this, label, args);
	}
}
