package cn.obmelor.water.dbflow;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

/**
 * The registration DBFlow's processor would generate for AppDatabase: its name, version and
 * tables. FlowManager.init finds it by this class name.
 */
public final class AppDatabase_Database extends DatabaseDefinition {
  public AppDatabase_Database() {
    addModelAdapter(new Contact_Table(this));
    addModelAdapter(new FunctionMenu_Table(this));
  }

  @Override
  public final String getDatabaseName() {
    return AppDatabase.NAME;
  }

  @Override
  public final int getDatabaseVersion() {
    return AppDatabase.VERSION;
  }
}
