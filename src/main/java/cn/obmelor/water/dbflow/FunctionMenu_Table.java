/*
 * DBFlow ModelAdapter that maps FunctionMenu objects to a table with an auto-increment id, an
 * integer activityIndex and a boolean show flag. The boolean is stored as INTEGER 1 or 0. The bind
 * methods fill values in the column order of the SQL strings at the end of the class.
 * loadFromCursor reads a row back, and a missing or NULL show value becomes false. Rows are
 * identified by id for exists, update and delete.
 */
package cn.obmelor.water.dbflow;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * This is generated code. Please do not modify
 */
public final class FunctionMenu_Table extends ModelAdapter<FunctionMenu> {
  /**
   * Primary Key id
   */
  public static final Property<Integer> id = new Property<Integer>(FunctionMenu.class, "id");

  public static final Property<Integer> activityIndex = new Property<Integer>(FunctionMenu.class, "activityIndex");

  public static final Property<Boolean> show = new Property<Boolean>(FunctionMenu.class, "show");

  /**
   * The array order matches the column order in getCreationQuery and getCompiledStatementQuery.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, activityIndex, show};

  public FunctionMenu_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<FunctionMenu> getModelClass() {
    return FunctionMenu.class;
  }

  @Override
  public final FunctionMenu newInstance() {
    return new FunctionMenu();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets both plain and backticked column names match; any other name throws
    // IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`activityIndex`": {
        return activityIndex;
      }
      case "`show`": {
        return show;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(FunctionMenu model, Number id) {
    // The generated key is narrowed with intValue, so only values within int range come through
    // correctly.
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(FunctionMenu model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final ModelSaver<FunctionMenu> createSingleModelSaver() {
    return new AutoIncrementModelSaver<FunctionMenu>();
  }

  @Override
  public final String getTableName() {
    return "`FunctionMenu`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, FunctionMenu model) {
    // id is omitted so that SQLite assigns it; show is converted to 1 or 0 because the column is
    // INTEGER.
    contentValues.put("`activityIndex`", model.getActivityIndex());
    contentValues.put("`show`", model.isShow() ? 1 : 0);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, FunctionMenu model) {
    // This adds id ahead of the insert columns, for full-row writes that keep a known key.
    contentValues.put("`id`", model.getId());
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, FunctionMenu model,
      int start) {
    // With start 0, these fill placeholders 1–2 of getInsertStatementQuery. bindToStatement passes
    // 1, so id is 1, activityIndex is 2 and show is 3, matching getCompiledStatementQuery.
    statement.bindLong(start + 1, model.getActivityIndex());
    statement.bindLong(start + 2, model.isShow() ? 1 : 0);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, FunctionMenu model) {
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, FunctionMenu model) {
    // Four parameters are bound. id goes to 1 for SET and again to 4 for WHERE, with activityIndex
    // at 2 and show as 1 or 0 at 3.
    statement.bindLong(1, model.getId());
    statement.bindLong(2, model.getActivityIndex());
    statement.bindLong(3, model.isShow() ? 1 : 0);
    statement.bindLong(4, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, FunctionMenu model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, FunctionMenu model) {
    model.setId(cursor.getIntOrDefault("id"));
    model.setActivityIndex(cursor.getIntOrDefault("activityIndex"));
    // getColumnIndex returns -1 when the column is absent. Both that case and a NULL value set
    // show to false instead of reading a value.
    int index_show = cursor.getColumnIndex("show");
    if(index_show != -1 && !cursor.isNull(index_show)) {
      model.setShow(cursor.getBoolean(index_show));
    } else {
      model.setShow(false);
    }
  }

  @Override
  public final boolean exists(FunctionMenu model, DatabaseWrapper wrapper) {
    // An id of 0 or less is treated as never saved without querying; otherwise the result depends
    // on whether a row with that id exists.
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(FunctionMenu.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(FunctionMenu model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // show is declared INTEGER because the binders write booleans as 1 or 0; IF NOT EXISTS makes
    // the statement do nothing on an existing table.
    return "CREATE TABLE IF NOT EXISTS `FunctionMenu`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `activityIndex` INTEGER, `show` INTEGER)";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `FunctionMenu`(`activityIndex`,`show`) VALUES (?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `FunctionMenu`(`id`,`activityIndex`,`show`) VALUES (?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // id is set and matched with the same bound value, so an update never moves a row to another
    // key.
    return "UPDATE `FunctionMenu` SET `id`=?,`activityIndex`=?,`show`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `FunctionMenu` WHERE `id`=?";
  }
}
